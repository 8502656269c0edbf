/*
 * Shows the help text file as one wrapping label inside a vertically scrolling pane. Unlike the
 * other menu screens it implements Screen directly. show reads the text, builds a fresh batch and
 * stage and routes input there, and hide disposes them.
 */
package cyleren.and.zimp.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import cyleren.and.zimp.resource.Assets;
import cyleren.and.zimp.zimp;

public class HelpScreen implements Screen
{

	zimp game;
	private SpriteBatch spriteBatch;
	public Stage stage;

	public HelpScreen(zimp game)
	{

		this.game = game;
	}

	@Override
	public void render(float delta)
	{
		// The clear happens before the colour is set, so the first frame clears with whatever
		// colour was set earlier, and later frames clear to white.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(1, 1, 1, 1);
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	@Override
	public void show()
	{
		spriteBatch = new SpriteBatch();
		stage = new Stage(new ScreenViewport(), spriteBatch);

		ScreenTool.CorrectInputProcessor(stage, game);

		// This scales the font object inside the shared Assets.hStyle, so every label using that
		// font changes too.
		Assets.hStyle.font.setScale(0.5f);

		Label.LabelStyle m = new Label.LabelStyle(Assets.hStyle);

		Table mMenu = new Table();
		mMenu.defaults().pad(30); // padding
		mMenu.defaults().expandX().fill().space(5);

		Label l = new Label("", m);
		l.setWrap(true);
		l.setAlignment(Align.top, Align.left);
		// Reads the file as Cp1251, a Windows Cyrillic encoding, so text saved in another encoding
		// would show the wrong characters.
		l.setText(Gdx.files.internal(Assets.helpFileName).readString("Cp1251"));
		mMenu.add(l);

		mMenu.setTransform(true);
		mMenu.pack();
		l.pack();

		mMenu.align(Align.topLeft);

		ScrollPane scroll = new ScrollPane(mMenu);
		scroll.getWidget().toFront();
		scroll.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		scroll.setFillParent(true);
		scroll.setScrollPercentY(10);
		scroll.getStyle().vScroll = null;
		scroll.getStyle().vScrollKnob = null;
		scroll.getStyle().background = Assets.BackgroundDrawable;

		// Only vertical scrolling is allowed, so the wrapped label keeps the pane's width.
		scroll.setScrollingDisabled(true, false);

		stage.addActor(scroll);
	}

	@Override
	public void hide()
	{
		// show builds a new stage and batch on every visit.
		stage.dispose();
		spriteBatch.dispose();
	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void dispose()
	{
	}
}
