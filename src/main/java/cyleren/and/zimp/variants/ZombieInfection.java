/*
 * ZombieInfection variant: one more zombie than each event lists, its own wall test on the board,
 * a retreat that also discards the current development card, and a 1.75 score factor. Its tile
 * setup takes the evil temple and graveyard out of the decks and replaces the totem goal with
 * gathering provision in the kitchen and fuel in storage, then winning at the garage.
 */
package cyleren.and.zimp.variants;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

import cyleren.and.zimp.gamemodel.GamePhase;
import cyleren.and.zimp.gamemodel.Item;
import cyleren.and.zimp.gamemodel.ItemType;
import cyleren.and.zimp.gamemodel.deck.DevelopmentCard;
import cyleren.and.zimp.gamemodel.tile.Tile;
import cyleren.and.zimp.gamemodel.tile.TileType;
import cyleren.and.zimp.gamemodel.tile.TypeIndoor;
import cyleren.and.zimp.resource.GetText;
import cyleren.and.zimp.zimp;

public class ZombieInfection extends Rule {

    public ZombieInfection(zimp game) {
        super(game);
    }

    @Override
    public int GetHealthNumberOnHide() {
        return 3;
    }

    @Override
    public void AddTouchListener(Item item) {

    }

    @Override
    public boolean NeedBreakWall() {
        // Uses the board's passage check for this variant instead of the one the other variants
        // share.
        return !Game.gBoard.haveFreePassagesZombieInfection();
    }

    @Override
    public String GetLostOnTimeString() {
        return GetText.getString("losttimezombieinfection");
    }

    @Override
    public int CorrectHealthCap(int healthCap) {
        return healthCap;
    }

    @Override
    public String Description() {
        return GetText.getString("ZombieInfectionDescription");
    }

    @Override
    public void RetreatFromBattle(int healthDamage) {
        // Retreat draws the next development card, makes it current and discards it on the screen,
        // before the usual message, health loss and retreat phase.
        DevelopmentCard card = Game.currentDeck.getNextDevelopmentCard(Game);
        Game.setCurrentDevelopmentCard(card);
        Game.eGameScreen.discardCurrentDevelopmentCard();
        Game.setMainMessage(GetText.getString("losehealthwhilerunaway"));
        Game.hero.setHp(Game.hero.getHp() - healthDamage);
        Game.setGamePhase(GamePhase.ChooseRetreatDestination);
    }

    @Override
    public int GetZombieNumber() {
        // One extra zombie per encounter: an event listing 3 zombies yields 4.
        return Game.getCurrentDevelopmentCard().getCurrentEvent(Game.Timer.getTime()).getZombieNumber() + 1;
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
        // The highest score factor of the three variants.
        return 1.75f;
    }

    @Override
    public String WinningString() {
        return GetText.getString("winzombieinfection");
    }

    @Override
    public void CorrectTiles(final zimp game) {
        // Removes the indoor evil temple from the indoor deck and the outdoor graveyard from the
        // outdoor deck; each removal is skipped when the lookup returns null.
        Tile indoorTemple = game.currentDeck.getTileByType(TileType.eviltemple, TypeIndoor.Indoor);
        if (indoorTemple != null) {
            game.currentDeck.indoorDeck.remove(indoorTemple);
        }
        Tile outdoorGraveyard = game.currentDeck.getTileByType(TileType.graveyard, TypeIndoor.Outdoor);
        if (outdoorGraveyard != null) {
            game.currentDeck.outdoorDeck.remove(outdoorGraveyard);
        }

        // Reward flags are set once per tile, and each handler is attached only while that reward
        // is pending.
        final Tile kitchen = game.GetTileFromGame(TileType.kitchen);
        if (!kitchen.isTileHaveRewardForResolve()) {
            // Unlike the other variants, the kitchen is optional and asks a question before giving
            // provision.
            kitchen.setRewardHeader("kitchen");
            kitchen.setRewardQuestion("wanttogetprovision");
            kitchen.setTileHaveRewardForResolve(true);
            kitchen.setTileRewardReceived(false);
            kitchen.setRewardOptional(true);
        }
        if (!kitchen.isTileRewardReceived()) {
            kitchen.setRewardForResolve(new EventListener() {
                public boolean handle(Event arg0) {
                    // Marked received first, so later calls do not re-attach this handler.
                    kitchen.setTileRewardReceived(true);
                    game.hero.addItem(new Item(ItemType.provision));
                    game.eGameScreen.showWindowFindItem(ItemType.provision);
                    return true;
                }
            });
        }

        final Tile storage = game.GetTileFromGame(TileType.storage);
        if (!storage.isTileHaveRewardForResolve()) {
            storage.setRewardHeader("storage");
            storage.setRewardQuestion("wanttogetfuel");
            storage.setTileHaveRewardForResolve(true);
            storage.setTileRewardReceived(false);
            storage.setRewardOptional(true);
        }
        if (!storage.isTileRewardReceived()) {
            storage.setRewardForResolve(new EventListener() {
                public boolean handle(Event arg0) {
                    // Same pattern as the kitchen: mark received, add fuel, then show the found
                    // item.
                    storage.setTileRewardReceived(true);
                    game.hero.addItem(new Item(ItemType.fuel));
                    game.eGameScreen.showWindowFindItem(ItemType.fuel);
                    return true;
                }
            });
        }

        final Tile garage = game.GetTileFromGame(TileType.garage);
        if (!garage.isTileHaveRewardForResolve()) {
            // The garage has no header or question, since it is not optional.
            garage.setTileHaveRewardForResolve(true);
            garage.setTileRewardReceived(false);
            garage.setRewardOptional(false);
        }
        // Mandatory. The game is won only when the hero holds both provision and fuel. Otherwise
        // the garage stays unreceived, the hero goes on to hiding, and it resolves again on a later
        // visit.
        if (!garage.isTileRewardReceived()) {
            garage.setRewardForResolve(new EventListener() {
                public boolean handle(Event arg0) {
                    // Example: provision without fuel fails the check, leaves received false and
                    // sets the Hide phase directly, whereas kitchen and garden reach hiding
                    // through the screen's action.
                    if (game.hero.ItemTypeOwner(ItemType.provision) && game.hero.ItemTypeOwner(ItemType.fuel)) {
                        garage.setTileRewardReceived(true);
                        game.setGamePhase(GamePhase.Win);
                    } else game.setGamePhase(GamePhase.Hide);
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
                    // The garden heals as in Vanilla125 and never marks itself received.
                    game.hero.setHp(game.hero.getHp() + 1);
                    game.eGameScreen.ShowMessageAddHealth(GetText.getString("Gainedhealthingarden"));
                    game.eGameScreen.addActionGoToHidingPhase();
                    return true;
                }
            });
        }
    }
}
