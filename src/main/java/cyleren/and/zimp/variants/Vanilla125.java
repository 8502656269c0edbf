/*
 * Baseline rule variant: hiding returns 3; the health cap, event health and weapon attack pass
 * through unchanged; items get no touch listener; and the score factor is 1. Its tile setup gives
 * the totem at the evil temple, the win at the graveyard, 1 health in kitchen and garden, and an
 * item dialog in storage.
 */
package cyleren.and.zimp.variants;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

import cyleren.and.zimp.gamemodel.GamePhase;
import cyleren.and.zimp.gamemodel.Item;
import cyleren.and.zimp.gamemodel.ItemType;
import cyleren.and.zimp.gamemodel.tile.Tile;
import cyleren.and.zimp.gamemodel.tile.TileType;
import cyleren.and.zimp.resource.GetText;
import cyleren.and.zimp.zimp;

public class Vanilla125 extends Rule {

	public Vanilla125(zimp game) {
		super(game);
	}

	@Override
	public int GetHealthNumberOnHide() {
		return 3;
	}

	/**
	 * No item gets a touch listener in this variant.
	 */
	@Override
	public void AddTouchListener(Item item) {

	}

	@Override
	public boolean NeedBreakWall() {
		// A wall must be broken only when the board reports no free passage at all.
		return !Game.gBoard.haveFreePassages();
	}

	@Override
	public String GetLostOnTimeString() {
		return GetText.getString("losttime");
	}

	@Override
	public int CorrectHealthCap(int healthCap) {
		return healthCap;
	}

	@Override
	public String Description() {
		return GetText.getString("VanillaDescription");
	}

	@Override
	public void RetreatFromBattle(int healthDamage) {
		// Message first, then health loss by the given damage, then the phase where the hero picks
		// a retreat destination; health is not checked here, so it can reach 0 or below.
		Game.setMainMessage(GetText.getString("losehealthwhilerunaway"));
		Game.hero.setHp(Game.hero.getHp() - healthDamage);
		Game.setGamePhase(GamePhase.ChooseRetreatDestination);
	}

	@Override
	public int GetZombieNumber() {
		// The zombie count comes from the current card's event for the timer's current time.
		return Game.getCurrentDevelopmentCard().getCurrentEvent(Game.Timer.getTime()).getZombieNumber();
	}

	@Override
	public int CorrectNumberHPfromEventGetHP(int hp) {		
		return hp;
	}

	@Override
	public int CorrectModifiedAttack(int modifiedAttack, ItemType typeCurrentWeapon) {		
		return modifiedAttack;
	}

	@Override
	public float ScoreMultiplicator() {
		return 1f;
	}

	@Override
	public String WinningString() {
		return GetText.getString("win2");
	}

	@Override
	public void CorrectTiles(final zimp game) {
		final Tile evilTemple = game.GetTileFromGame(TileType.eviltemple);
		// Reward flags are set once per tile; later calls skip this block and keep any received
		// state.
		if (!evilTemple.isTileHaveRewardForResolve()) {
			evilTemple.setRewardHeader("EvilTemple");
			evilTemple.setRewardQuestion("SearchTotem");
			evilTemple.setTileHaveRewardForResolve(true);
			evilTemple.setTileRewardReceived(false);
			// Marked optional, unlike kitchen, garden and storage below.
			evilTemple.setRewardOptional(true);
		}
		// The handler is attached only while the reward is pending, so a received temple or
		// graveyard is not re-armed.
		if (!evilTemple.isTileRewardReceived()) {
			evilTemple.setRewardForResolve(new EventListener() {
				public boolean handle(Event arg0) {
					evilTemple.setTileRewardReceived(true);
					game.hero.setTotemReceived(true);
					game.eGameScreen.ShowWindowYouRecieveThotem();					
					return true;
				}
			});
		}

		final Tile graveyard = game.GetTileFromGame(TileType.graveyard);
		if (!graveyard.isTileHaveRewardForResolve()) {
			graveyard.setRewardHeader("Graveyard");
			graveyard.setRewardQuestion("Burytotem");
			graveyard.setTileHaveRewardForResolve(true);
			graveyard.setTileRewardReceived(false);
			graveyard.setRewardOptional(true);

		}
		if (!graveyard.isTileRewardReceived()) {
			graveyard.setRewardForResolve(new EventListener() {
				public boolean handle(Event arg0) {
					// Marks the graveyard done before setting the Win phase.
					graveyard.setTileRewardReceived(true);
					game.setGamePhase(GamePhase.Win);
					return true;
				}
			});
		}

		final Tile kitchen = game.GetTileFromGame(TileType.kitchen);
		if (!kitchen.isTileHaveRewardForResolve()) {
			kitchen.setTileHaveRewardForResolve(true);
			kitchen.setTileRewardReceived(false);
			kitchen.setRewardOptional(false);
		}
		if (!kitchen.isTileRewardReceived()) {
			kitchen.setRewardForResolve(new EventListener() {
				public boolean handle(Event arg0) {
					// No received flag is set here, so each call of this method re-attaches the
					// heal.
					game.hero.setHp(game.hero.getHp() + 1);
					game.eGameScreen.ShowMessageAddHealth(GetText.getString("Gainedhealthinkitchen"));
					game.eGameScreen.addActionGoToHidingPhase();
					return true;
				}
			});
		}

		final Tile garden = game.GetTileFromGame(TileType.garden);
		if (!garden.isTileHaveRewardForResolve()) {
			garden.setTileHaveRewardForResolve(true);
			garden.setTileRewardReceived(false);
			garden.setRewardOptional(false);
		}

		if (!garden.isTileRewardReceived()) {
			garden.setRewardForResolve(new EventListener() {
				public boolean handle(Event arg0) {					
					game.hero.setHp(game.hero.getHp() + 1);
					game.eGameScreen.ShowMessageAddHealth(GetText.getString("Gainedhealthingarden"));
					game.eGameScreen.addActionGoToHidingPhase();
					return true;
				}
			});
		}

		final Tile storage = game.GetTileFromGame(TileType.storage);
		if (!storage.isTileHaveRewardForResolve()) {
			storage.setTileHaveRewardForResolve(true);
			storage.setTileRewardReceived(false);
			storage.setRewardOptional(false);
		}
		if (!storage.isTileRewardReceived()) {
			storage.setRewardForResolve(new EventListener() {
				public boolean handle(Event arg0) {					
					// Storage only opens the item dialog, and it also never marks itself received.
					game.eGameScreen.ShowDialogGetItemInStorage();
					return true;
				}
			});
		}

	}
}
