/*
 * Tests the game's start-up and first turn through the statically imported Harness helpers, which
 * drive a shared game field. One test checks the main menu and that the new-features dialog shows
 * until its Ok is pressed; the other checks the state a new game begins in.
 */
package cyleren.and.zimp;

import static cyleren.and.zimp.Harness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import org.junit.Test;

import cyleren.and.zimp.gamemodel.GamePhase;
import cyleren.and.zimp.gamemodel.tile.Tile;
import cyleren.and.zimp.gamemodel.tile.TileType;
import cyleren.and.zimp.resource.GetText;
import cyleren.and.zimp.screen.MainScreen;

public class StartTest {

	@Test
	public void startShowsMainMenuAndNewVersionDialogOnce() {
		start(true);
		assertSame(game.eMainScreen, game.getScreen());
		for (String key : new String[] {"NewGame", "ResumeGame", "Extras", "HowToPlay", "HiScores"})
			button(game.eMainScreen.stage, GetText.getString(key));
		assertEquals(2, all(game.eMainScreen.stage.getRoot(), Image.class).size());
		assertEquals(1, all(game.eMainScreen.stage.getRoot(), MainScreen.NewFeaturesDialog.class).size());
		frames(1);
		click(button(game.eMainScreen.stage, "Ok"));
		assertEquals(GetText.getString("versionnumber"), Gdx.app.getPreferences("cyleren.and.zimp.prefs").getString("versionnumber"));

		// Restarting after Ok expects no dialog, since the stored version number now matches the
		// current one.
		start(false);
		assertTrue(all(game.eMainScreen.stage.getRoot(), MainScreen.NewFeaturesDialog.class).isEmpty());
	}

	@Test
	public void newGameStartsInTheFoyer() {
		newGame();
		assertSame(game.eGameScreen, game.getScreen());
		assertEquals(TileType.foyer, game.gBoard.getHumanLocation().getType());
		assertEquals(6, game.hero.getHp());
		frames(3);
		assertEquals("HP:6", game.hero.hplabel.getText().toString());
		assertEquals(21, game.Timer.getTime());
		assertEquals(7, game.currentDeck.developmentDeck.size());
		assertEquals(GetText.getString("ChooseNewDestination"), game.getMainMessage());
		assertEquals(GamePhase.ChooseDestination, game.getGamePhase());
		int offered = 0;
		// Counts board tiles marked as places where a new tile may go; three are expected from the
		// foyer.
		for (Tile t : all(game.gBoard, Tile.class)) if (t.isPlaceForTile()) offered++;
		assertEquals(3, offered);
	}
}
