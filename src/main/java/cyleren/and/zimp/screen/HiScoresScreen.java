/*
 * Lists the saved high scores from ScoreData.ScoresList as a scrolling table under a title, one
 * row per score. show rebuilds the batch, stage and table on each visit so new scores appear, and
 * hide disposes them. render draws only the stage.
 */
package cyleren.and.zimp.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import cyleren.and.zimp.hiscores.Score;
import cyleren.and.zimp.hiscores.ScoreData;
import cyleren.and.zimp.resource.Assets;
import cyleren.and.zimp.resource.GetText;
import cyleren.and.zimp.zimp;

public class HiScoresScreen implements mScreen {

	zimp Game;
	private SpriteBatch spriteBatch;
	public Stage stage;

	public HiScoresScreen(zimp game) {
		Game = game;
	}

	@Override public zimp GetGame() {return this.Game;}

	@Override
	public void render(float delta) {
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		spriteBatch.begin();
		spriteBatch.end();
		stage.act();
		stage.draw();
	}


	@Override
	public void show() {
		spriteBatch = new SpriteBatch();
		stage = new Stage(new ScreenViewport(), spriteBatch);
		ScreenTool.CorrectInputProcessor(stage, Game);
		// Changes the font held by Assets.hscoreStyle, so other labels using that font also change
		// scale.
		Assets.hscoreStyle.font.setScale(0.4f);


		Table mainTable = new Table();
		mainTable.defaults().expandX().fill();


		Label l = new Label(GetText.getString("HiScores"), Assets.lStyle);
		mainTable.add(l).center().padTop(20);

		mainTable.row();
		Table t = new Table();
		// expandX spreads the six columns across the width.
		t.defaults().expandX();
		l.setAlignment(Align.center);
		t.row();
		// Header columns run date, items, enemies, tiles, score, win; each data row below must add
		// its cells in this same order to line up.
		Label date = new Label(GetText.getString("data"), Assets.hscoreStyle);
		Label score = new Label(GetText.getString("score"), Assets.hscoreStyle);
		Label items = new Label(GetText.getString("items"), Assets.hscoreStyle);
		Label enemies = new Label(GetText.getString("enemy"), Assets.hscoreStyle);
		Label tiles = new Label(GetText.getString("tiles"), Assets.hscoreStyle);
		Label win = new Label(GetText.getString("win"), Assets.hscoreStyle);

		t.add(date);
		t.add(items);
		t.add(enemies);
		t.add(tiles);
		t.add(score);
		t.add(win);

		t.row();

		// Rows follow the list's own order, and an empty list leaves only the header row.
		for (int i = 0; i < ScoreData.ScoresList.size(); i++) {
			Score s = ScoreData.ScoresList.get(i);
			date = new Label(s.getDate(), Assets.hscoreStyle);
			// Concatenating with an empty string turns the score into text, as String.valueOf does
			// for the other columns.
			score = new Label(s.GetScore() + "", Assets.hscoreStyle);
			items = new Label(String.valueOf(s.getItemrevealed()), Assets.hscoreStyle);
			enemies = new Label(String.valueOf(s.getMonsterkilled()), Assets.hscoreStyle);
			tiles = new Label(String.valueOf(s.getOpenedtiles()), Assets.hscoreStyle);
			win = new Label((s.isWin() ? "Win" : " "), Assets.hscoreStyle);

			t.add(date).center();
			t.add(items).center();
			t.add(enemies).center();
			t.add(tiles).center();
			t.add(score).center();
			t.add(win).center();
			t.row();
		}

		mainTable.add(t);

		// The whole table scrolls, title included.
		ScrollPane scroll = new ScrollPane(mainTable);
		scroll.setFillParent(true);
		scroll.setScrollPercentY(10);

		Table mMenu = new Table();
		mMenu.setFillParent(true);

		mMenu.add(scroll).fill().expand();
		// The background is on the outer table, so it stays fixed while the scroll pane's content
		// moves.
		mMenu.setBackground(Assets.BackgroundDrawable);

		stage.addActor(mMenu);
	}

	@Override
	public void resize(int width, int height) {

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
	public void resume() {

	}

	@Override
	public void dispose() {

	}


}
