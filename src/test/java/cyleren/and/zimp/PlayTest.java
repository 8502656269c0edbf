/*
 * Plays turns of the real game through touches on the board and the HUD and checks phases, hit
 * points, decks, messages, hi scores and saved games. tileOnTop and cardOnTop fix what comes next,
 * so each outcome is known in advance. After entering with development9 the turn goes straight on
 * to hiding. frames advances game time in 0.1 s steps, and tests call it wherever a change shows
 * only after time passes.
 */
package cyleren.and.zimp;

import static cyleren.and.zimp.Harness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Input;
import org.junit.Test;

import cyleren.and.zimp.gamemodel.GamePhase;
import cyleren.and.zimp.gamemodel.Item;
import cyleren.and.zimp.gamemodel.ItemType;
import cyleren.and.zimp.gamemodel.deck.DevelopmentCard;
import cyleren.and.zimp.gamemodel.tile.Tile;
import cyleren.and.zimp.gamemodel.tile.TileType;
import cyleren.and.zimp.gamemodel.tile.TypeIndoor;
import cyleren.and.zimp.hiscores.ScoreData;
import cyleren.and.zimp.resource.GetText;
import cyleren.and.zimp.resource.ZimpPreferences;
import cyleren.and.zimp.variants.RulesVariants;
import cyleren.and.zimp.variants.Vanilla125;

public class PlayTest {

	@Test
	public void exploreTurnsTheNewTileAndConfirmsIt() {
		newGame();
		tileOnTop(TileType.bedroom, TypeIndoor.Indoor);
		Tile foyer = game.gBoard.getHumanLocation();
		// cellAt(2, 1) is the offered cell above the foyer at (2, 0); touching it draws the
		// bedroom from the top of the deck and waits in PlaceNewTile for it to be turned and
		// confirmed.
		click(cellAt(2, 1));
		frames(0.2f);
		Tile bedroom = game.gBoard.getNewTile();
		assertEquals(TileType.bedroom, bedroom.getType());
		assertEquals(GamePhase.PlaceNewTile, game.getGamePhase());

		// doors right and up: nothing faces the foyer below
		click(button(hud(), GetText.getString("Confirm")));
		assertEquals(GetText.getString("IllegalTilePosition"), game.getMainMessage());

		// A touch turns the tile by -90 degrees and its passages turn with it: the doors right and
		// up become right and down, so one of them now faces the foyer.
		click(bedroom);
		assertEquals(-90f, bedroom.getRotation(), 0);
		assertArrayEquals(new int[] {1, 1, 0, 0}, bedroom.passages);
		click(button(hud(), GetText.getString("Confirm")));
		frames(1);
		// Once the tile is confirmed, the hero stands in the bedroom and one card has been drawn,
		// leaving six; the drawn card is among the HUD's actors.
		assertNotSame(foyer, game.gBoard.getHumanLocation());
		assertSame(bedroom, game.gBoard.getHumanLocation());
		assertEquals(6, game.currentDeck.developmentDeck.size());
		assertTrue(all(hud().getRoot(), DevelopmentCard.class).contains(game.getCurrentDevelopmentCard()));
	}

	@Test
	public void zombieCardOffersWeaponsAndCountsTheFight() {
		newGame();
		enter(TileType.bedroom, "development2"); // three zombies at 21:00
		assertEquals(GamePhase.EventBattle, game.getGamePhase());
		assertTrue(texts(hud()).contains(GetText.getString("ZombieAttacked") + " 3 " + GetText.getString("Zombies")));
		imageButton(GetText.getString("Retreat"));
		// The fist kills one of the three zombies, and the other two cost 2 HP, taking the hero
		// from 6 to 4.
		click(imageButton(GetText.getString("fist")));
		assertEquals(1, game.getZombieKilled());
		assertEquals(4, game.hero.getHp());
		assertEquals(GetText.getString("combatresult") + ": " + GetText.getString("YouLoseHealth") + " 2 " + GetText.getString("HP"), game.getMainMessage());
		// The battle result stays on screen for a while; after 1.5 s of frames the turn has moved
		// on to hiding.
		frames(1.5f);
		assertEquals(GamePhase.Hide, game.getGamePhase());
	}

	@Test
	public void totemFromTheTempleIsBuriedInTheGraveyard() {
		newGame();
		enter(TileType.eviltemple, "development9"); // nothing happens at 21:00
		assertTrue(texts(hud()).contains(GetText.getString("SearchTotem")));
		// Searching draws a development card of its own, so the card with no event goes on top
		// again before OK.
		cardOnTop("development9");
		click(button(hud(), GetText.getString("OK")));
		frames(4);
		assertTrue(game.hero.TotemReceived());
		assertTrue(game.hero.backpack.getChildren().contains(game.hero.totem, true));
		click(button(hud(), GetText.getString("OK")));
		// enter turns each tile until ValidMoveDiningRoom and ValidMovePatio accept it, so the
		// dining room and then the patio lead the hero outdoors.
		enter(TileType.diningroom, "development9");
		enter(TileType.patio, "development9");
		assertEquals(TileType.patio, game.gBoard.getHumanLocation().getType());
		enter(TileType.graveyard, "development9");
		assertTrue(texts(hud()).contains(GetText.getString("Burytotem")));
		// Burying also draws a card; afterwards the game is won, the win is the first hi score,
		// and that score follows the win2 text.
		cardOnTop("development9");
		click(button(hud(), GetText.getString("OK")));
		frames(4);
		assertEquals(GamePhase.Win, game.getGamePhase());
		assertTrue(ScoreData.ScoresList.get(0).isWin());
		assertTrue(texts(hud()).contains(GetText.getString("win2") + ScoreData.ScoresList.get(0).GetScore()));
		// button throws when no such button exists, so these two lines check that the end screen
		// offers both choices.
		button(hud(), GetText.getString("mainmenu"));
		button(hud(), GetText.getString("newgame"));
	}

	@Test
	public void hideHealsAndABrokenWallBringsThreeZombies() {
		newGame();
		enter(TileType.bedroom, "development9");
		assertEquals(GamePhase.Hide, game.getGamePhase());
		// Hiding heals 3 under the default variant, from 6 to 9, and draws a card, leaving five.
		click(button(hud(), GetText.getString("Hide")));
		assertEquals(9, game.hero.getHp());
		assertEquals(5, game.currentDeck.developmentDeck.size());
		assertEquals(GamePhase.ChooseDestination, game.getGamePhase());

		// the hero walks back to the foyer, whose lower side faces no room
		cardOnTop("development9");
		click(cellAt(2, 0));
		frames(4);
		Tile foyer = game.gBoard.getHumanLocation();
		assertEquals(TileType.foyer, foyer.getType());

		// no free door is left anywhere on the board
		for (Tile t : all(game.gBoard, Tile.class)) if (!t.isEmpty()) t.passages = new int[4];
		game.gBoard.removeDestinationsAndListeners();
		game.setGamePhase(GamePhase.Hide);
		assertEquals(GamePhase.BreakTheWall, game.getGamePhase());
		// the marker of the lower wall straddles the foyer's lower edge
		touch(foyer, foyer.getWidth() / 2, -0.05f);
		// The chosen wall is index 1, the lower side; breaking it lets in three zombies, and the
		// fist fight costs 2 HP, from 9 to 7.
		assertEquals(1, foyer.getBreakWall());
		assertTrue(texts(hud()).contains(GetText.getString("ZombieAttacked") + " 3 "));
		click(imageButton(GetText.getString("fist")));
		assertEquals(7, game.hero.getHp());
		frames(1.5f);
		assertEquals(GamePhase.ChooseDestination, game.getGamePhase());
		// Afterwards the broken side is an open passage, and a new indoor cell is offered beyond
		// it.
		assertEquals(1, game.gBoard.getHumanLocation().passages[game.gBoard.getHumanLocation().getBreakWall()]);
		offeredCell(TypeIndoor.Indoor);
	}

	@Test
	public void theClockRunsOutAndTheLostGameIsScored() {
		newGame();
		// Each pass forces the Hide phase and presses Hide, which draws one card; after seven
		// hides the clock reads 22 and the deck holds seven cards again.
		for (int i = 0; i < 7; i++) {
			game.gBoard.removeDestinationsAndListeners();
			game.setGamePhase(GamePhase.Hide);
			click(button(hud(), GetText.getString("Hide")));
		}
		assertEquals(22, game.Timer.getTime());
		assertEquals(7, game.currentDeck.developmentDeck.size());
		// From 23, seven more hides empty the deck again, and the next exploration ends the game
		// as lost on time.
		game.Timer.setTime(23);
		for (int i = 0; i < 7; i++) {
			game.gBoard.removeDestinationsAndListeners();
			game.setGamePhase(GamePhase.Hide);
			click(button(hud(), GetText.getString("Hide")));
		}
		enter(TileType.bedroom, "development1");
		assertEquals(GamePhase.Lose, game.getGamePhase());
		// The lose text carries the score CalculateScore gives for a loss, and that score is first
		// in the hi score list.
		int score = ScoreData.CalculateScore(game, false);
		assertTrue(texts(hud()).contains(GetText.getString("losttime") + score));
		assertEquals(score, ScoreData.ScoresList.get(0).GetScore());
		button(hud(), GetText.getString("mainmenu"));
		// A new game from the end screen sets the clock back to 21 and waits for a destination.
		click(button(hud(), GetText.getString("newgame")));
		assertEquals(21, game.Timer.getTime());
		assertEquals(GamePhase.ChooseDestination, game.getGamePhase());
	}

	@Test
	public void resumeRestoresTheSavedGame() {
		newGame();
		game.hero.addItem(new Item(ItemType.machete));
		enter(TileType.bedroom, "development9");
		Tile room = game.gBoard.getHumanLocation();
		int rooms = game.gBoard.getOpenedTiles();
		int cards = game.currentDeck.developmentDeck.size();
		// the player picks another variant for later games before resuming this one
		ZimpPreferences.GameVariant = RulesVariants.Rules175;
		ZimpPreferences.savePreferences();

		// Restarting without clearing and resuming must restore the room and its grid cell, the
		// opened tiles, the deck size, the items and the HP. It must also keep the game's own
		// variant, Vanilla125, rather than the newly chosen Rules175.
		start(false);
		click(button(game.eMainScreen.stage, GetText.getString("ResumeGame")));
		frames(3);
		assertSame(game.eGameScreen, game.getScreen());
		assertEquals(GamePhase.Hide, game.getGamePhase());
		assertEquals(TileType.bedroom, game.gBoard.getHumanLocation().getType());
		assertEquals(room.getGridX(), game.gBoard.getHumanLocation().getGridX());
		assertEquals(room.getGridY(), game.gBoard.getHumanLocation().getGridY());
		assertEquals(rooms, game.gBoard.getOpenedTiles());
		assertEquals(cards, game.currentDeck.developmentDeck.size());
		assertTrue(game.hero.ItemTypeOwner(ItemType.machete));
		assertEquals("HP:6", game.hero.hplabel.getText().toString());
		assertTrue(game.CurrentVariant instanceof Vanilla125);
		// the resumed game saves again, still under its own variant
		click(button(hud(), GetText.getString("Hide")));
		start(false);
		click(button(game.eMainScreen.stage, GetText.getString("ResumeGame")));
		assertEquals(GamePhase.ChooseDestination, game.getGamePhase());
		assertTrue(game.CurrentVariant instanceof Vanilla125);

		// With the preferences cleared, the new-version dialog comes back and must be closed
		// first; Resume then gives a game in the foyer that waits for a destination.
		start(true);
		frames(2);
		click(button(game.eMainScreen.stage, "Ok"));
		frames(2);
		click(button(game.eMainScreen.stage, GetText.getString("ResumeGame")));
		assertEquals(TileType.foyer, game.gBoard.getHumanLocation().getType());
		assertEquals(GamePhase.ChooseDestination, game.getGamePhase());
	}

	@Test
	public void carriedItemsAreUsedByTouch() {
		newGame();
		game.hero.addItem(new Item(ItemType.canofsoda));
		// The can of soda heals 2, from 6 to 8, and is used up.
		click(game.hero.GetItemByType(ItemType.canofsoda));
		assertEquals(8, game.hero.getHp());
		assertFalse(game.hero.ItemTypeOwner(ItemType.canofsoda));

		game.hero.addItem(new Item(ItemType.chainsaw));
		// Gasoline refills the chainsaw after one unit of fuel is taken from it, bringing it back
		// to 2, and is used up.
		game.hero.GetItemByType(ItemType.chainsaw).decreaseFuel();
		game.hero.addItem(new Item(ItemType.gasoline));
		click(game.hero.GetItemByType(ItemType.gasoline));
		assertEquals(2, game.hero.GetItemByType(ItemType.chainsaw).getFuel());
		assertFalse(game.hero.ItemTypeOwner(ItemType.gasoline));

		ZimpPreferences.GameVariant = RulesVariants.Rules175;
		// This starts a new game under Rules175, where a candle lets the hero peek at a tile. The
		// tile is placed and turned until it connects; after Confirm the hero is still in the
		// foyer, and the family room stays on the board.
		game.CreateObjectsForNewGame();
		game.hero.addItem(new Item(ItemType.candle));
		click(game.hero.GetItemByType(ItemType.candle));
		assertEquals(GamePhase.CandlePookChooseDestination, game.getGamePhase());
		assertEquals(GetText.getString("PookNewTile"), game.getMainMessage());
		tileOnTop(TileType.familyroom, TypeIndoor.Indoor);
		click(cellAt(2, 1));
		Tile peeked = game.gBoard.getNewTile();
		while (!Tile.Connected(game.gBoard.getHumanLocation(), peeked)) click(peeked);
		click(button(hud(), GetText.getString("Confirm")));
		frames(0.5f);
		assertEquals(GamePhase.ChooseDestination, game.getGamePhase());
		assertEquals(TileType.foyer, game.gBoard.getHumanLocation().getType());
		assertTrue(game.gBoard.findTileByType(TileType.familyroom));
	}

	@Test
	public void escapeGoesBackAndTheCameraFollowsTheDrag() {
		newGame();
		// Dragging 40 screen pixels to the left moves the camera 0.5 to the right.
		float x = game.eGameScreen.stage.getCamera().position.x;
		input().touchDown(50, 50, 0, 0);
		input().touchDragged(50, 50, 0);
		input().touchDragged(10, 50, 0);
		input().touchUp(10, 50, 0, 0);
		assertEquals(x + 0.5f, game.eGameScreen.stage.getCamera().position.x, 0.01f);
		// a drag that would lose the hero's tile from view is refused
		input().touchDown(50, 50, 0, 0);
		input().touchDragged(-5000, 50, 0);
		input().touchUp(-5000, 50, 0, 0);
		assertEquals(x + 0.5f, game.eGameScreen.stage.getCamera().position.x, 0.01f);

		// Escape on the game screen and Back on a menu both lead to the main screen.
		input().keyDown(Input.Keys.ESCAPE);
		assertSame(game.eMainScreen, game.getScreen());
		click(button(game.eMainScreen.stage, GetText.getString("Extras")));
		assertSame(game.eExtraScreen, game.getScreen());
		input().keyDown(Input.Keys.BACK);
		assertSame(game.eMainScreen, game.getScreen());
	}
}
