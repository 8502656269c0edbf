/*
 * Shows the end-of-game screen. On each show it resets the shared camera, builds a new sprite
 * batch and a stage on it, fills a table according to the game's current phase, and passes the
 * stage to ScreenTool for input. The win and lose menus differ only in their heading text, and
 * both offer a button that starts a new game. hide releases the stage and batch that show created,
 * so each visit starts from fresh objects.
 */
package cyleren.and.zimp.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import cyleren.and.zimp.gamemodel.GamePhase;
import cyleren.and.zimp.resource.Assets;
import cyleren.and.zimp.resource.GetText;
import cyleren.and.zimp.resource.Size;
import cyleren.and.zimp.zimp;

public class InfoScreen implements mScreen {
	/*
	 * Класс экрана информации.
	 * Показывается в случае выигрыша или проигрыша в игре
	 */

	private zimp Game;
	/**
	 * Recreated in every show and disposed in hide, so it is valid only while this screen is the
	 * current one.
	 */
	public Stage stage;
	private SpriteBatch spriteBatch;
	Table mMenu;

	private boolean reward;

	public InfoScreen(zimp game) {
		Game = game;
	}

	private void CreateLostMenu() {

		Label label = new Label(GetText.getString("GameLost"),
				Assets.lStyle);
		label.setAlignment(Align.center);
		mMenu.add(label);
		mMenu.row();
		Label scoreLabel = new Label(GetText.getString("YouScore") + ":",
				Assets.lStyle);
		label.setAlignment(Align.center);
		mMenu.add(scoreLabel);
		mMenu.row();
		TextButton newGameButton = new TextButton(GetText.getString("NewGame"),
				Assets.btnStyle);
		newGameButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The game objects are rebuilt before setScreen, so they exist by the time the
				// game screen becomes current.
				Game.CreateObjectsForNewGame();
				Game.setScreen(Game.eGameScreen);
			}
		});
		mMenu.add(newGameButton);

	}

	private void CreateMenuTable() {
		stage.clear();
		mMenu = new Table();
		mMenu.setFillParent(true);
		mMenu.defaults().space(15);

		// Only Win and Lose add rows; in any other phase the table stays empty and the screen
		// shows just the white background.
		if (Game.getGamePhase() == GamePhase.Win)
			CreateWinMenu();
		if (Game.getGamePhase() == GamePhase.Lose)
			CreateLostMenu();

		// pack sizes the table to its rows before it is added; setFillParent then stretches it
		// over the stage and centres the content.
		mMenu.pack();
		stage.addActor(mMenu);
	}

	private void CreateWinMenu() {

		Label label = new Label(GetText.getString("GameWin"),
				Assets.lStyle);
		label.setAlignment(Align.center);
		mMenu.add(label);
		mMenu.row();
		Label scoreLabel = new Label(GetText.getString("YouScore") + ":",
				Assets.lStyle);
		label.setAlignment(Align.center);
		mMenu.add(scoreLabel);
		mMenu.row();
		TextButton newGameButton = new TextButton(GetText.getString("NewGame"),
				Assets.btnStyle);
		newGameButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Game.CreateObjectsForNewGame();
				Game.setScreen(Game.eGameScreen);
			}
		});
		mMenu.add(newGameButton);
	}

	@Override
	public zimp GetGame() {
		return Game;
	}

	@Override
	public void dispose() {

	}

	public boolean getReward() {
		return reward;
	}

	@Override
	public void hide() {
		// show builds a new stage and batch on every visit.
		stage.dispose();
		spriteBatch.dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {
		// Resets the GL viewport to the whole window and clears to white before the stage runs its
		// actions and draws.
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

	public void setReward(boolean reward) {
		this.reward = reward;
	}

	@Override
	public void show() {
		// mCamera is the one camera all screens share through the interface, so it is reset here
		// and its matrix copied into the new batch before the stage is built on both.
		mCamera.setToOrtho(false, Size.CameraWidth, Size.CameraHeight);
		spriteBatch = new SpriteBatch();
		spriteBatch.setProjectionMatrix(mCamera.combined);
		stage = new Stage(new ScreenViewport(mCamera), spriteBatch);
		CreateMenuTable();
		ScreenTool.CorrectInputProcessor(stage, Game);
	}

}
