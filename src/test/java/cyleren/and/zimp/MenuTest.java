/*
 * Drives the main menu and its screens through touches and key presses and checks what each screen
 * shows, stores or calls. Each test begins with newGame, which clears the stored preferences. A
 * later start(false) keeps what was stored, which is how the saved volumes and the saved variant
 * are checked.
 */
package cyleren.and.zimp;

import static cyleren.and.zimp.Harness.*;
import static org.junit.Assert.*;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import org.junit.Test;

import java.util.List;

import cyleren.and.zimp.gamemodel.tile.TileType;
import cyleren.and.zimp.gamemodel.tile.TypeIndoor;
import cyleren.and.zimp.hiscores.ScoreData;
import cyleren.and.zimp.resource.GetText;
import cyleren.and.zimp.resource.ZimpPreferences;
import cyleren.and.zimp.screen.VariantsScreen;
import cyleren.and.zimp.variants.RulesVariants;
import cyleren.and.zimp.variants.ZombieInfection;

public class MenuTest {

	/**
	 * Escape reaches whichever input processor the current screen has set, so this works from the
	 * game screen as well as from a menu.
	 */
	static void menu(String key) {
		input().keyDown(Input.Keys.ESCAPE);
		click(button(game.eMainScreen.stage, GetText.getString(key)));
	}

	@Test
	public void hiScoresListTheBestTwentyHighestFirst() {
		newGame();
		// Inserts the scores 10, 20 and so on up to 220, and only the fifth, 50, is a win; the
		// list keeps twenty of the 22, so 10 and 20 drop out.
		for (int s = 1; s <= 22; s++) ScoreData.InsertHiScore(s * 10, game, s == 5);
		menu("HiScores");
		assertSame(game.eHiScoresScreen, game.getScreen());
		List<Label> labels = all(game.eHiScoresScreen.stage.getRoot(), Label.class);
		// title, six headers, then six cells a row: date, items, zombies, tiles, score, win
		assertEquals(GetText.getString("score"), labels.get(5).getText().toString());
		assertEquals(1 + 6 + 20 * 6, labels.size());
		// Row r starts at label 7 + r * 6, with the score in column 4 and the win mark in column
		// 5: row 0 holds 220, row 19 holds 30, and row 17 holds 220 - 170 = 50, the win.
		assertEquals("220", labels.get(7 + 4).getText().toString());
		assertEquals("30", labels.get(7 + 19 * 6 + 4).getText().toString());
		assertEquals("Win", labels.get(7 + 17 * 6 + 5).getText().toString());
	}

	@Test
	public void howToPlayShowsTheHelpFile() {
		newGame();
		menu("HowToPlay");
		assertSame(game.eHelpScreen, game.getScreen());
		// The help file is read as Cp1251, and its whole text must appear unchanged in the
		// screen's first label, inside one scroll pane.
		String help = Gdx.files.internal(GetText.getString("HelpFileName")).readString("Cp1251");
		assertTrue(help.startsWith("HOW TO PLAY"));
		assertEquals(help, all(game.eHelpScreen.stage.getRoot(), Label.class).get(0).getText().toString());
		assertEquals(1, all(game.eHelpScreen.stage.getRoot(), ScrollPane.class).size());
	}

	@Test
	public void extrasCreditsShareRateAndSavedVolumes() {
		newGame();
		menu("Extras");
		click(button(game.eExtraScreen.stage, GetText.getString("Share")));
		verify(resolver).Share();
		click(button(game.eExtraScreen.stage, GetText.getString("Rate")));
		verify(resolver).Rate();
		// Touching each slider one unit inside its right end drives it to its top value.
		for (Slider slider : all(game.eExtraScreen.stage.getRoot(), Slider.class)) {
			Vector2 v = slider.localToStageCoordinates(new Vector2(slider.getWidth() - 1, slider.getHeight() / 2));
			game.eExtraScreen.stage.stageToScreenCoordinates(v);
			game.eExtraScreen.stage.touchDown((int) v.x, (int) v.y, 0, 0);
			game.eExtraScreen.stage.touchUp((int) v.x, (int) v.y, 0, 0);
		}
		assertEquals(1f, ZimpPreferences.musicVolume, 0.01f);
		click(button(game.eExtraScreen.stage, GetText.getString("Credits")));
		assertSame(game.eCreditsScreen, game.getScreen());
		for (Label l : all(game.eCreditsScreen.stage.getRoot(), Label.class))
			if (l.getText().toString().contains("@")) click(l);
		// Clicking the label that contains an at sign must open a mail URI through the mocked
		// Gdx.net.
		verify(Gdx.net).openURI("mailto:developer@mail.example");

		// Zeroing the static volumes changes memory only; after a restart without clearing they
		// must read 1 again, which shows the slider touches were saved.
		ZimpPreferences.sfxVolume = ZimpPreferences.musicVolume = 0;
		start(false);
		assertEquals(1f, ZimpPreferences.sfxVolume, 0.01f);
		assertEquals(1f, ZimpPreferences.musicVolume, 0.01f);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void chosenVariantIsDescribedSavedAndPlayed() {
		newGame();
		menu("Extras");
		click(button(game.eExtraScreen.stage, GetText.getString("Variants")));
		Stage stage = ((VariantsScreen) game.getScreen()).stage;
		SelectBox<RulesVariants> box = all(stage.getRoot(), SelectBox.class).get(0);
		// Selecting a variant shows its description at once and stores its name under GameVariant.
		box.setSelected(RulesVariants.ZombieInfection);
		assertTrue(texts(stage).contains(GetText.getString("ZombieInfectionDescription")));
		assertEquals("ZombieInfection", Gdx.app.getPreferences("cyleren.and.zimp.prefs").getString("GameVariant"));

		// The restart keeps the stored variant, so New game is played as ZombieInfection: the evil
		// temple and the graveyard are out of the deck, and the kitchen reward becomes optional.
		start(false);
		click(button(game.eMainScreen.stage, GetText.getString("NewGame")));
		assertTrue(game.CurrentVariant instanceof ZombieInfection);
		assertNull(game.currentDeck.getTileByType(TileType.eviltemple, TypeIndoor.Indoor));
		assertNull(game.currentDeck.getTileByType(TileType.graveyard, TypeIndoor.Outdoor));
		assertTrue(game.GetTileFromGame(TileType.kitchen).isRewardOptional());
	}
}
