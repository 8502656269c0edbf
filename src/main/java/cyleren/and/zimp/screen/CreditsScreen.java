/*
 * Shows the credits as a full-screen table of heading and value label pairs, ending with a
 * tappable contact address that opens a mail link. show sets the camera to window pixels, builds a
 * fresh SpriteBatch and Stage, fills the table and routes input to the stage. render only steps
 * and draws that stage, and hide disposes both, so show must run again before render after every
 * hide.
 */
package cyleren.and.zimp.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import cyleren.and.zimp.resource.Assets;
import cyleren.and.zimp.resource.GetText;
import cyleren.and.zimp.zimp;

public class CreditsScreen implements mScreen
{

	Table mMenu;
	zimp Game;

	public CreditsScreen(zimp game)
	{
		this.Game = game;
	}

	@Override
	public zimp GetGame()
	{
		return this.Game;
	}

	@Override
	public void render(float delta)
	{
		// No clear colour is set here, so the screen clears to whatever colour earlier code last
		// set.
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act();
		stage.draw();
	}

	@Override
	public void show()
	{
		mCamera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		spriteBatch = new SpriteBatch();
		spriteBatch.setProjectionMatrix(mCamera.combined);
		stage = new Stage(new ScreenViewport(mCamera), spriteBatch);
		CreateMenuTable();
		ScreenTool.CorrectInputProcessor(stage, Game);
	}

	public Stage stage;
	private SpriteBatch spriteBatch;

	private void CreateMenuTable()
	{
		stage.clear();
		mMenu = new Table();
		mMenu.setFillParent(true);

		// defaults() applies only to cells added after this call, so it must come before the first
		// add.
		mMenu.defaults().space(20);
		mMenu.defaults().align(Align.center);

		mMenu.setBackground(Assets.BackgroundDrawable);

		Label l = new Label(GetText.getString("Designer"), new LabelStyle(Assets.blackStyle));
		l.setFontScale(0.25f);
		// Each heading gets its own copy of Assets.blackStyle, so its red colour stays on that
		// label alone.
		l.getStyle().fontColor = Color.RED;
		mMenu.add(l);
		// Value labels use Assets.lStyle itself rather than a copy, so editing that style would
		// change every label using it.
		l = new Label(GetText.getString("DesignerValue"), Assets.lStyle);
		mMenu.add(l);

		mMenu.row();
		l = new Label(GetText.getString("Artist"), new LabelStyle(Assets.blackStyle));
		l.setFontScale(0.25f);
		l.getStyle().fontColor = Color.RED;
		mMenu.add(l);
		l = new Label(GetText.getString("ArtistValue"), Assets.lStyle);
		mMenu.add(l);

		mMenu.row();
		l = new Label(GetText.getString("MusicAuthor"), new LabelStyle(Assets.blackStyle));
		// This label is added before its scale and colour are set; both are read at layout and
		// draw time, so the order has no visible effect.
		mMenu.add(l);
		l.setFontScale(0.25f);
		l.getStyle().fontColor = Color.RED;
		l = new Label(GetText.getString("MusicAuthorValue"), Assets.lStyle);
		mMenu.add(l);

		mMenu.row();
		l = new Label(GetText.getString("Developer"), new LabelStyle(Assets.blackStyle));
		mMenu.add(l);
		l.setFontScale(0.25f);
		l.getStyle().fontColor = Color.RED;
		l = new Label(GetText.getString("DeveloperValue"), Assets.lStyle);
		mMenu.add(l);


		mMenu.row();
		l = new Label(GetText.getString("Contact"), new LabelStyle(Assets.blackStyle));
		mMenu.add(l);
		l.setFontScale(0.25f);
		l.getStyle().fontColor = Color.RED;
		// A separate copy keeps the blue link colour off the shared lStyle.
		LabelStyle ls = new LabelStyle(Assets.lStyle);
		ls.fontColor = Color.BLUE;
		l = new Label("developer@mail.example", ls);
		l.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				Gdx.net.openURI("mailto:developer@mail.example");
				// Returning true claims the touch, so this listener also receives the matching
				// touchUp.
				return true;
			}
		});
		l.setFontScale(0.25f);
		mMenu.add(l);

		// pack sizes the table to its preferred size; setFillParent then stretches it to the stage
		// on layout.
		mMenu.pack();
		stage.addActor(mMenu);
	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void hide()
	{
		// show builds a new stage and batch on every visit.
		stage.dispose();
		spriteBatch.dispose();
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
