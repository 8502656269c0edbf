/*
 * Lets the player pick a rules variant. show builds a stage holding a scrollable table with a
 * select box of every RulesVariants value and a wrapped label showing the chosen variant's
 * description. Choosing a different entry stores it in ZimpPreferences, refreshes Game's current
 * variant and the label, and saves the preferences. hide saves them again before releasing the
 * stage and batch.
 */
package cyleren.and.zimp.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import cyleren.and.zimp.resource.Assets;
import cyleren.and.zimp.resource.Size;
import cyleren.and.zimp.resource.ZimpPreferences;
import cyleren.and.zimp.variants.RulesVariants;
import cyleren.and.zimp.zimp;

public class VariantsScreen implements mScreen {
	Table mMenu;
	public Stage stage;
	SelectBox variantsBox;
	private zimp Game;
	private SpriteBatch spriteBatch;
	private Label vDescription;

	public VariantsScreen(zimp game) {
		Game = game;
	}

	private void ChangeVariant() {
		RulesVariants rv = (RulesVariants) variantsBox.getSelected();
		// Reselecting the stored variant does nothing, so no refresh or save happens without a
		// real change.
		if (rv != ZimpPreferences.GameVariant) {
			ZimpPreferences.GameVariant = rv;
			Game.SetCurrentVariant();
			// The description is read from Game.CurrentVariant only after SetCurrentVariant has
			// run.
			vDescription.setText(Game.CurrentVariant.Description());
			vDescription.act(0f);
			ZimpPreferences.savePreferences();
		}
	}

	private void CreateExtrasTable() {
		// The scale is set on the font of the shared hStyle, so every label using that style is
		// affected from here on.
		Assets.hStyle.font.setScale(.43f);
		Game.SetCurrentVariant();
		stage.clear();

		Table lv = new Table();
		lv.defaults().expandX().fill().space(1).pad(5, 5, 5, 5);

		variantsBox = new SelectBox(Assets.UIskin);
		variantsBox.setItems(RulesVariants.values());
		// The stored variant is selected before the listener is added, so this first selection
		// does not trigger ChangeVariant.
		variantsBox.setSelected(ZimpPreferences.GameVariant);
		variantsBox.setWidth(Size.Width * .3f);
		variantsBox.setPosition(Size.Width * .35f, 5f);

		variantsBox.getStyle().font = Assets.systemFont;
		variantsBox.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				ChangeVariant();
			}
		});


		vDescription = new Label(Game.CurrentVariant.Description(), Assets.hStyle);
		vDescription.setWrap(true);

		lv.add(variantsBox).left().padTop(10);
		lv.row();
		lv.add(vDescription);

		ScrollPane sp = new ScrollPane(lv);
		sp.setFillParent(true);
		sp.setScrollPercentY(10);
		sp.toFront();

		Table tt = new Table();
		tt.setFillParent(true);
		tt.add(sp).fill().expand().pad(5, 5, 5, 5);
		// The outer table fills the stage, draws the background and gives the scroll pane all the
		// space, so a long description scrolls instead of running off screen.
		tt.setBackground(Assets.BackgroundDrawable);

		stage.addActor(tt);
	}

	@Override
	public zimp GetGame() {
		return Game;
	}

	@Override
	public void dispose() {

	}

	@Override
	public void hide() {
		ZimpPreferences.savePreferences();
		// show builds a new stage and batch on every visit.
		stage.dispose();
		spriteBatch.dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {

		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act();
		stage.draw();

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {
		mCamera.setToOrtho(false, Size.CameraWidth, Size.CameraHeight);
		spriteBatch = new SpriteBatch();
		spriteBatch.setProjectionMatrix(mCamera.combined);
		stage = new Stage(new ScreenViewport(mCamera), spriteBatch);
		CreateExtrasTable();
		ScreenTool.CorrectInputProcessor(stage, Game);
	}
}
