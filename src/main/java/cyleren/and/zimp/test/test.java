/*
 * Builds a rigged deck and hero setup for testing. The indoor, outdoor and development decks are
 * loaded from JSON asset files and shuffled, then chosen tiles or cards are moved to index 0 so
 * they are drawn first. After that the hero gets fixed items and the current variant adjusts the
 * tiles. correct_deck must run first, because it stores the game in the static field that the
 * other helpers read. The lookups scan a deck for a texture name and return the first match, or
 * null.
 */
package cyleren.and.zimp.test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import cyleren.and.zimp.gamemodel.Item;
import cyleren.and.zimp.gamemodel.ItemType;
import cyleren.and.zimp.gamemodel.deck.Deck;
import cyleren.and.zimp.gamemodel.deck.DevelopmentCard;
import cyleren.and.zimp.gamemodel.tile.Tile;
import cyleren.and.zimp.zimp;

public class test {
    /**
     * Holds the game set by correct_deck; correct_items and correctforbreakthewall dereference it,
     * so calling them before correct_deck throws a NullPointerException.
     */
    private static zimp Game;

    public static void correct_deck(zimp G) {
        Game = G;
        createTestDeck(Game.currentDeck);
    }

    private static void createTestDeck(Deck deck) {
        Json json =new Json();
        // Each deck list is replaced outright by the list read from its asset file, so anything
        // the deck held before is discarded.
        deck.indoorDeck=json.fromJson(ArrayList.class, Gdx.files.internal("Data/indoortiles.json").readString());
        deck.outdoorDeck=json.fromJson(ArrayList.class, Gdx.files.internal("Data/outdoortiles.json").readString());

        // Shuffling comes before the correctFor... call; shuffling afterwards would undo the
        // forced first draw.
        Collections.shuffle(deck.indoorDeck);
        Collections.shuffle(deck.outdoorDeck);
	    deck.developmentDeck=json.fromJson(ArrayList.class, Gdx.files.internal("Data/development.json").readString());
        Collections.shuffle(deck.developmentDeck);

        correctForEvilTemple(deck);  // evil temple
        correct_items();
        // Runs last, after the forced tile order and the items are in place, and gets the whole
        // game rather than just the deck.
        Game.CurrentVariant.CorrectTiles(Game);
    }

    public static void correct_items() {
        Game.hero.addItem(new Item(ItemType.gasoline));
        Game.hero.addItem(new Item(ItemType.oil));
    }

    public static void correct_board(){
    }

    /**
     * Linear scan; if several cards share the texture, only the first one is returned.
     */
    private static DevelopmentCard getCardByTexture(ArrayList<DevelopmentCard> developmentDeck, String texture) {
        Iterator<DevelopmentCard> it = developmentDeck.iterator();
        while (it.hasNext()) { 		//find desired card
            DevelopmentCard card = it.next();
            if (card.sTexture.equals(texture)) {
                return card;
            }
        }
        return null;
    }

    private static Tile getTileByTexture(ArrayList<Tile> Deck, String texture) {
        Iterator<Tile> it = Deck.iterator();
        while (it.hasNext()) { 		//find desired tile
            Tile tile = it.next();
            if (tile.getTextureName().equals(texture)) {
                return tile;
            }
        }
        return null;
    }

    private void correctDeckForBattle(Deck deck) {
        // Falls back to a second texture when no card has the first one.
        DevelopmentCard battle = getCardByTexture(deck.developmentDeck, "development2");
        if (battle == null) battle = getCardByTexture(deck.developmentDeck, "development4");
        deck.developmentDeck.remove(battle);
        deck.developmentDeck.add(0, battle);		//let's have desired development card on top of deck
    }

    private static void correctForCloosedRooms(Deck deck) {
        // Each move puts its tile at index 0, so the tile moved last ends up first: dining room,
        // then storage, then bathroom.
        Tile bth = getTileByTexture(deck.indoorDeck, "bathroom"); 	// closed room
        deck.indoorDeck.remove(bth);
        deck.indoorDeck.add(0, bth);		//let's have bathroom on top of deck

        Tile s = getTileByTexture(deck.indoorDeck, "storage"); 	// closed room
        deck.indoorDeck.remove(s);
        deck.indoorDeck.add(0, s);		//let's have storage on top of deck

        Tile dr = getTileByTexture(deck.indoorDeck, "diningroom"); 	// closed room
        deck.indoorDeck.remove(dr);
        deck.indoorDeck.add(0, dr);		//let's have dining room on top of deck
    }

    private static void correctForDiningRoomFirst(Deck deck) {
        Tile dr = getTileByTexture(deck.indoorDeck, "diningroom"); 	// closed room
        deck.indoorDeck.remove(dr);
        deck.indoorDeck.add(0, dr);		//let's have dining room on top of deck
    }

    private static void correctforbreakthewall() {
	    // Acts on the tile where the hero currently stands.
	    Game.gBoard.getHumanLocation().breakTheWall(2, 1);
    }

    private static void correctForEvilTemple(Deck deck) {
        Tile e = getTileByTexture(deck.indoorDeck, "eviltemple");
        deck.indoorDeck.remove(e);
        deck.indoorDeck.add(0, e);		//let's have evil temple on top of deck
    }

    /**
     * Same move-to-index-0 pattern as the other correctFor helpers, applied to the kitchen tile.
     */
    private static void correctForKitchenFirst(Deck deck) {
        Tile e = getTileByTexture(deck.indoorDeck, "kitchen");
        deck.indoorDeck.remove(e);
        deck.indoorDeck.add(0, e);
    }

    private static void correctForStorageFirst(Deck deck) {
        Tile e = getTileByTexture(deck.indoorDeck, "storage");
        deck.indoorDeck.remove(e);
        deck.indoorDeck.add(0, e);
    }

}
