/*
 * Rules175 variant: a health cap of 6, a candle item that starts a choose-destination phase for
 * Pook, fixed attack values for the grisly femur and machete, an extra point of loss on negative
 * health events while the femur is owned, and a 1.5 score factor. Tile rewards are wired as in
 * Vanilla125: the totem at the evil temple, the win at the graveyard, health in kitchen and
 * garden, and an item dialog in storage. Most methods read or change the shared Game state in
 * place.
 */
package cyleren.and.zimp.variants;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import cyleren.and.zimp.gamemodel.GamePhase;
import cyleren.and.zimp.gamemodel.Item;
import cyleren.and.zimp.gamemodel.ItemType;
import cyleren.and.zimp.gamemodel.tile.Tile;
import cyleren.and.zimp.gamemodel.tile.TileType;
import cyleren.and.zimp.gamemodel.tile.TypeIndoor;
import cyleren.and.zimp.resource.GetText;
import cyleren.and.zimp.zimp;

public class Rules175 extends Rule {

	public Rules175(zimp game) {
		super(game);
		this.Game = game;
	}

	@Override
	public int GetHealthNumberOnHide() {
		return 2;
	}

	@Override
	public void AddTouchListener(final Item item) {
		// Only candle items get a listener; other items are left without one.
		if (item.getType() == ItemType.candle) {
			item.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Acts only while choosing a destination or hiding, when the hero's tile has
					// free passages for Pook and the deck still holds a tile of that tile's indoor
					// type; then the candle is used up and the current phase is stored as the last
					// phase before switching.
					if (Game.getGamePhase() == GamePhase.ChooseDestination | Game.getGamePhase() == GamePhase.Hide) {
						if (Game.gBoard.tileHaveFreePassagesForPook(Game.gBoard.getHumanLocation())) {
							if (Game.currentDeck.HaveTileByType(Game.gBoard.getHumanLocation().getTypeIndoor())) {
								Game.hero.removeItem(item);
								Game.setLastPhase(Game.getGamePhase());							
								Game.setGamePhase(GamePhase.CandlePookChooseDestination);
							}
						}
					}
					// Returns true even when nothing happened, so this listener always claims the
					// touch.
					return true;
				}
			});
		}

	}

	@Override
	public boolean NeedBreakWall() {
		return !Game.gBoard.haveFreePassages();
	}

	@Override
	public String GetLostOnTimeString() {
		return GetText.getString("losttime");
	}

	@Override
	public int CorrectHealthCap(int healthCap) {
		// Clamps the cap at 6: 8 becomes 6, while 5 stays 5.
		if (healthCap > 6) {
			return 6;
		}
		return healthCap;
	}

	@Override
	public String Description() {
		return GetText.getString("Rules175Description");
	}

	@Override
	public void RetreatFromBattle(int healthDamage) {
		Game.setMainMessage(GetText.getString("losehealthwhilerunaway"));
		Game.hero.setHp(Game.hero.getHp() - healthDamage);
		Game.setGamePhase(GamePhase.ChooseRetreatDestination);
	}

	@Override
	public int GetZombieNumber() {
		return Game.getCurrentDevelopmentCard().getCurrentEvent(Game.Timer.getTime()).getZombieNumber();
	}

	@Override
	public int CorrectNumberHPfromEventGetHP(int hp) {
		// Only losses grow: with the grisly femur owned, -2 becomes -3, while 0 and gains pass
		// through unchanged.
		if (hp < 0 && Game.hero.ItemTypeOwner(ItemType.grislyfemur)) {
			hp -= 1;
		}
		return hp;
	}

	@Override
	public int CorrectModifiedAttack(int modifiedAttack, ItemType typeCurrentWeapon) {
		// The femur always attacks at 3, the machete gets 3 on an outdoor tile and 2 elsewhere,
		// and any other weapon keeps the incoming value.
		if (typeCurrentWeapon == ItemType.grislyfemur) {
			modifiedAttack = 3;
		} else if (typeCurrentWeapon == ItemType.machete) {
				if (Game.gBoard.getHumanLocation().getTypeIndoor() == TypeIndoor.Outdoor) {
					modifiedAttack = 3;
				}
				else {
					modifiedAttack = 2;
				}
			}
		return modifiedAttack;

	}

	@Override
	public float ScoreMultiplicator() {
		// Score factor for this variant, between Vanilla125's 1 and ZombieInfection's 1.75.
		return 1.5f;
	}

	@Override
	public String WinningString() {
		return GetText.getString("win2");
	}

	@Override
	public void CorrectTiles(final zimp game) {
		// Each tile gets a two-step setup. The first block sets its reward flags only once, and
		// the second attaches the handler only while the reward is still pending, so repeated
		// calls keep earlier progress.
		final Tile evilTemple = game.GetTileFromGame(TileType.eviltemple);
		if (!evilTemple.isTileHaveRewardForResolve()) {
			evilTemple.setRewardHeader("EvilTemple"); 
			evilTemple.setRewardQuestion("SearchTotem");
			evilTemple.setTileHaveRewardForResolve(true);
			evilTemple.setTileRewardReceived(false);
			evilTemple.setRewardOptional(true);
		}
		if (!evilTemple.isTileRewardReceived()) {
			evilTemple.setRewardForResolve(new EventListener() {
				public boolean handle(Event arg0) {
					// The temple is marked received before the totem is granted, so later calls do
					// not re-attach this listener.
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
			// The kitchen and garden handlers never mark the tile received, so each call
			// re-attaches them; the hero gains 1 health and is sent to hiding.
			kitchen.setRewardForResolve(new EventListener() {
				public boolean handle(Event arg0) {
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
					game.eGameScreen.ShowDialogGetItemInStorage();
					return true;
				}
			});
		}

	}

}
