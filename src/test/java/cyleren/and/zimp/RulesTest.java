/*
 * Checks the game's rules on the model, mostly by setting tiles, passages, items, the clock or the
 * phase directly and calling model methods. Touches are used only where placement or the HUD is
 * involved. It covers tile connection and turning, where a tile may be confirmed, free doors,
 * battles, variant rules, scoring and the hi score list, resuming mid-placement and card events.
 */
package cyleren.and.zimp;

import static cyleren.and.zimp.Harness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import org.junit.Test;

import cyleren.and.zimp.gamemodel.BrokenWall;
import cyleren.and.zimp.gamemodel.GamePhase;
import cyleren.and.zimp.gamemodel.Item;
import cyleren.and.zimp.gamemodel.ItemType;
import cyleren.and.zimp.gamemodel.tile.Tile;
import cyleren.and.zimp.gamemodel.tile.TileType;
import cyleren.and.zimp.gamemodel.tile.TypeIndoor;
import cyleren.and.zimp.hiscores.ScoreData;
import cyleren.and.zimp.resource.GetText;
import cyleren.and.zimp.resource.ZimpPreferences;
import cyleren.and.zimp.variants.Rule;
import cyleren.and.zimp.variants.RulesVariants;

public class RulesTest {

	/**
	 * Builds a bare tile at a grid cell with the given passages. As the asserts below show, index
	 * 0 faces +x, 1 faces -y, 2 faces -x and 3 faces +y, and 1 marks a door.
	 */
	static Tile tile(int x, int y, int... passages) {
		Tile t = new Tile();
		t.setPositionOnGrid(x, y);
		t.passages = passages;
		return t;
	}

	@Test
	public void tilesConnectOnlyThroughFacingDoorsAndTurnWithTheirExit() {
		// Tile a has doors at 0 and 3. Its right neighbour connects through index 2 facing a's 0,
		// and the tile above through index 1 facing a's 3; without a matching pair, or diagonally,
		// nothing connects.
		Tile a = tile(0, 0, 1, 0, 0, 1);
		assertTrue(Tile.Connected(a, tile(1, 0, 0, 0, 1, 0)));
		assertTrue(Tile.Connected(tile(1, 0, 0, 0, 1, 0), a));
		assertFalse(Tile.Connected(a, tile(1, 0, 1, 1, 0, 1)));
		assertFalse(Tile.Connected(a, tile(-1, 0, 1, 1, 1, 1)));
		assertTrue(Tile.Connected(tile(0, 1, 0, 1, 0, 0), a));
		assertFalse(Tile.Connected(tile(0, -1, 1, 0, 1, 1), a));
		assertFalse(Tile.Connected(a, tile(1, 1, 1, 1, 1, 1)));

		a.setPassageexit(3);
		// Turning by -90 moves each door one index on, wrapping at 4: doors 0 and 3 become 1 and
		// 0, and exit 3 becomes 0. A further -180 moves everything by two.
		a.rotateBy(-90);
		assertArrayEquals(new int[] {1, 1, 0, 0}, a.passages);
		assertEquals(0, a.GetModifiedExitPassage());
		a.rotateBy(-180);
		assertArrayEquals(new int[] {0, 0, 1, 1}, a.passages);
		assertEquals(2, a.GetModifiedExitPassage());
		a.rotateBy(-90);
		assertEquals(3, a.GetModifiedExitPassage());
	}

	@Test
	public void confirmRefusesADiningRoomWithItsExitTakenAndAPatioNotFacingIt() {
		newGame();
		tileOnTop(TileType.diningroom, TypeIndoor.Indoor);
		click(cellAt(2, 1));
		Tile dining = game.gBoard.getNewTile();
		// Two touches turn the dining room by -180 degrees; two more turn it back, and then
		// Confirm succeeds.
		click(dining);
		click(dining); // the exit now faces the foyer
		click(button(hud(), GetText.getString("Confirm")));
		assertEquals(GetText.getString("IllegalTilePositionDiningRoom"), game.getMainMessage());
		click(dining);
		click(dining);
		cardOnTop("development9");
		click(button(hud(), GetText.getString("Confirm")));
		frames(4);
		assertSame(dining, game.gBoard.getHumanLocation());

		// The dining room's exit leads to the outdoor cell above it, and the patio is drawn for
		// that cell.
		Tile exit = cellAt(2, 2);
		assertEquals(TypeIndoor.Outdoor, exit.getTypeIndoor());
		click(exit);
		Tile patio = game.gBoard.getNewTile();
		assertEquals(TileType.patio, patio.getType());
		click(patio); // connected, but its exit no longer faces the dining room
		assertTrue(Tile.Connected(dining, patio));
		click(button(hud(), GetText.getString("Confirm")));
		assertEquals(GetText.getString("IllegalTilePositionPatio"), game.getMainMessage());
	}

	@Test
	public void diningRoomExitIsNoFreeDoorUntilTheTempleIsDownAndWallsGoOnClosedSides() {
		newGame();
		tileOnTop(TileType.diningroom, TypeIndoor.Indoor);
		Tile foyer = game.gBoard.getHumanLocation();
		game.gBoard.placeNewTile(2, 1, TypeIndoor.Indoor);
		Tile dining = game.gBoard.getNewTile();
		game.gBoard.removeDestinationsAndListeners();
		// The passages are set by hand, so the foyer and the dining room face each other through 3
		// and 1.
		foyer.passages = new int[] {0, 0, 0, 1};
		dining.passages = new int[] {0, 1, 0, 1}; // only the exit, upwards, is free
		assertFalse(game.gBoard.haveFreePassages());
		// Taking the evil temple from the deck onto the board, far off at (5, 5) and with no
		// doors, is enough to make the exit count as a free door.
		Tile temple = game.currentDeck.takeCardByType(TypeIndoor.Indoor, TileType.eviltemple);
		temple.setPositionOnGrid(5, 5);
		temple.passages = new int[4];
		game.gBoard.addActor(temple);
		assertTrue(game.gBoard.haveFreePassages());

		// The foyer, where the hero still stands, has three closed sides, and three wall markers
		// are placed.
		game.gBoard.setWallsForBreak();
		assertEquals(3, all(game.gBoard, BrokenWall.class).size());
	}

	@Test
	public void battleKillsAllWhenStrongEnoughElseCostsAtMostFourHp() {
		newGame();
		Item machete = new Item(ItemType.machete);
		// The machete kills all three zombies, and the hero keeps all 6 HP.
		assertEquals(GetText.getString("YouKillAllZombie"), game.calculateBattleResult(3, machete));
		assertEquals(3, game.getZombieKilled());
		assertEquals(6, game.hero.getHp());

		// Against nine zombies the fist kills one; the HP loss is capped at 4, from 6 to 2, not
		// the 8 the remaining zombies would give.
		game.calculateBattleResult(9, game.hero.GetItemByType(ItemType.fist));
		assertEquals(4, game.getZombieKilled());
		assertEquals(2, game.hero.getHp());

		game.hero.addItem(new Item(ItemType.oil));
		// The oil is used up by the fight, and a chainsaw spends one unit of fuel, from 2 to 1.
		game.calculateBattleResult(7, game.hero.GetItemByType(ItemType.oil));
		assertFalse(game.hero.ItemTypeOwner(ItemType.oil));
		Item chainsaw = new Item(ItemType.chainsaw);
		game.calculateBattleResult(4, chainsaw);
		assertEquals(1, chainsaw.getFuel());

		// Losing this fight ends the game at the next phase change, with the text for losing on
		// HP.
		game.calculateBattleResult(6, game.hero.GetItemByType(ItemType.fist));
		game.setGamePhase(GamePhase.ChooseDestination);
		assertEquals(GamePhase.Lose, game.getGamePhase());
		assertTrue(texts(hud()).contains(GetText.getString("losthp")));
	}

	@Test
	public void variantsCorrectHealingAttackZombiesAndScore() {
		newGame();
		Rule vanilla = game.CurrentVariant;
		// The default variant heals 3 on hiding, leaves 9 HP uncapped and scores at 1x.
		assertEquals(3, vanilla.GetHealthNumberOnHide());
		assertEquals(9, vanilla.CorrectHealthCap(9));
		assertEquals(1f, vanilla.ScoreMultiplicator(), 0);

		ZimpPreferences.GameVariant = RulesVariants.Rules175;
		game.CreateObjectsForNewGame();
		// Rules175 caps HP at 6, so setting 9 gives 6, and it heals 2 on hiding.
		game.hero.setHp(9);
		assertEquals(6, game.hero.getHp());
		assertEquals(2, game.CurrentVariant.GetHealthNumberOnHide());
		assertEquals(3, new Item(ItemType.grislyfemur).getModifiedAttack(game));
		// Its machete attacks with 2 indoors but with 3 once the hero is in the outdoor yard. An
		// event's HP loss grows from -1 to -2 while a grisly femur is carried.
		assertEquals(2, new Item(ItemType.machete).getModifiedAttack(game));
		game.gBoard.setHumanLocation(game.currentDeck.getTileByType(TileType.yard, TypeIndoor.Outdoor));
		assertEquals(3, new Item(ItemType.machete).getModifiedAttack(game));
		assertEquals(-1, game.CurrentVariant.CorrectNumberHPfromEventGetHP(-1));
		game.hero.addItem(new Item(ItemType.grislyfemur));
		assertEquals(-2, game.CurrentVariant.CorrectNumberHPfromEventGetHP(-1));
		assertEquals(1.5f, game.CurrentVariant.ScoreMultiplicator(), 0);

		ZimpPreferences.GameVariant = RulesVariants.ZombieInfection;
		game.CreateObjectsForNewGame();
		cardOnTop("development2"); // three zombies at 21:00
		// ZombieInfection turns the card's three zombies into 4; retreating then costs 1 HP, from
		// 6 to 5, and leaves five cards in the deck.
		game.GetNextDevelopmentCardWithoutResolving();
		assertEquals(4, game.CurrentVariant.GetZombieNumber());
		game.RetreatFromBattle(1);
		assertEquals(5, game.currentDeck.developmentDeck.size());
		assertEquals(5, game.hero.getHp());
		assertEquals(1.75f, game.CurrentVariant.ScoreMultiplicator(), 0);

		// the garage wins only with provision and fuel; without them the hero goes on to hide
		Tile garage = game.GetTileFromGame(TileType.garage);
		game.gBoard.removeDestinationsAndListeners();
		garage.getRewardForResolve().handle(null);
		assertEquals(GamePhase.Hide, game.getGamePhase());
		game.hero.addItem(new Item(ItemType.provision));
		game.hero.addItem(new Item(ItemType.fuel));
		garage.getRewardForResolve().handle(null);
		assertEquals(GamePhase.Win, game.getGamePhase());
	}

	@Test
	public void scoreCountsTimeWinAndFindsAndTheListKeepsTheBestTwenty() {
		newGame();
		game.setZombieKilled(2);
		game.setItemsRevealed(3);
		int tiles = game.gBoard.getOpenedTiles();
		game.Timer.setTime(22);
		// The two scores differ only by 70 points for the win.
		assertEquals(2 * 15 + 70 + 2 * 8 + 3 * 3 + tiles * 5, ScoreData.CalculateScore(game, true));
		assertEquals(2 * 15 + 2 * 8 + 3 * 3 + tiles * 5, ScoreData.CalculateScore(game, false));

		ScoreData.InsertHiScore(50, game, false);
		ScoreData.InsertHiScore(70, game, false);
		ScoreData.InsertHiScore(50, game, true);
		// Of 50, 70 and a winning 50, the 70 comes first and the winning 50 second.
		assertEquals(70, ScoreData.ScoresList.get(0).GetScore());
		assertTrue(ScoreData.ScoresList.get(1).isWin());
		for (int i = 0; i < 30; i++) ScoreData.InsertHiScore(i, game, false);
		assertEquals(20, ScoreData.ScoresList.size());
		// Inserting 0 to 29 leaves 70, the two 50s and 29 down to 13, twenty in all, so 13 is
		// last.
		assertEquals(13, ScoreData.ScoresList.get(19).GetScore());
		// Load reads back the same list, so each insert was stored.
		ScoreData.Load();
		assertEquals(20, ScoreData.ScoresList.size());
		assertEquals(70, ScoreData.ScoresList.get(0).GetScore());
	}

	@Test
	public void aGameSavedWhilePlacingATileResumesWithThatTileInHand() {
		newGame();
		tileOnTop(TileType.bedroom, TypeIndoor.Indoor);
		// A game saved while the bedroom is in hand must come back with the same tile at (2, 1) as
		// the new tile, still waiting to be turned and confirmed.
		click(cellAt(2, 1));
		start(false);
		click(button(game.eMainScreen.stage, GetText.getString("ResumeGame")));
		frames(0.5f);
		assertEquals(GamePhase.PlaceNewTile, game.getGamePhase());
		Tile bedroom = cellAt(2, 1);
		assertSame(bedroom, game.gBoard.getNewTile());
		click(bedroom);
		assertTrue(Tile.Connected(game.gBoard.getHumanLocation(), bedroom));
		click(button(hud(), GetText.getString("Confirm")));
		frames(1);
		assertSame(bedroom, game.gBoard.getHumanLocation());
	}

	@Test
	public void cardEventsDropAnItemFromAFullBackpackOfferOilAndChangeHealth() {
		newGame();
		game.hero.addItem(new Item(ItemType.oil));
		game.hero.addItem(new Item(ItemType.golfclub));
		// The backpack is full, so finding this card's item asks which of three items to drop; the
		// second button drops the golf club.
		cardOnTop("development3"); // its item is the board with nails
		game.eGameScreen.SearchInStorage();
		assertTrue(texts(hud()).contains(GetText.getString("RemoveOneOfItem")));
		assertEquals(3, all(hud().getRoot(), ImageButton.class).size());
		click(all(hud().getRoot(), ImageButton.class).get(1));
		assertFalse(game.hero.ItemTypeOwner(ItemType.golfclub));

		cardOnTop("development2");
		game.GetNextDevelopmentCardWithoutResolving();
		game.setGamePhase(GamePhase.EventBattle);
		// Retreating offers oil to throw; throwing it ends the battle without any HP loss and asks
		// where to retreat.
		click(imageButton(GetText.getString("Retreat")));
		click(imageButton(GetText.getString("Throwoil")));
		assertEquals(GamePhase.ChooseRetreatDestination, game.getGamePhase());
		assertFalse(game.hero.ItemTypeOwner(ItemType.oil));
		assertEquals(6, game.hero.getHp());

		cardOnTop("development3"); // loses one HP at 21:00
		game.GetNextDevelopmentCardWithoutResolving();
		// Resolving the card changes health, from 6 to 5, and the message starts with that event's
		// text.
		game.ResolveDevelopmentCard();
		assertEquals(GamePhase.EventCorrectHealth, game.getGamePhase());
		assertEquals(5, game.hero.getHp());
		assertTrue(game.getMainMessage().startsWith(GetText.getString("eventhealth3")));
	}
}
