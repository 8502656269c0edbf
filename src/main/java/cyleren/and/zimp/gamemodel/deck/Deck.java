/*
 * Builds the game's three shuffled decks from bundled JSON files and deals cards from the front of
 * each list. Tile requests pick the indoor or outdoor deck by TypeIndoor. Development cards leave
 * from index 0, and emptying that deck calls ChangeGameTime on the given game object. read and
 * write store all three lists by field name, so a saved game keeps the remaining order.
 */
package cyleren.and.zimp.gamemodel.deck;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.Collections;

import cyleren.and.zimp.gamemodel.tile.Tile;
import cyleren.and.zimp.gamemodel.tile.TileType;
import cyleren.and.zimp.gamemodel.tile.TypeIndoor;
import cyleren.and.zimp.zimp;

public class Deck implements Json.Serializable {

    public ArrayList<DevelopmentCard> developmentDeck;

    public ArrayList<Tile> indoorDeck;

    public ArrayList<Tile> outdoorDeck;

    public Deck() {
        CreateNewCurrentDeck();
    }


    private void CreateNewCurrentDeck() {


        Json json = new Json();

        // Each tile deck is rebuilt from its JSON file on every construction, then shuffled so
        // that draws from index 0 come out in random order.
        this.indoorDeck = json.fromJson(ArrayList.class, Gdx.files.internal("Data/indoortiles.json").readString());
        this.outdoorDeck = json.fromJson(ArrayList.class, Gdx.files.internal("Data/outdoortiles.json").readString());

        Collections.shuffle(this.indoorDeck);
        Collections.shuffle(this.outdoorDeck);

        CreateDevelopmentDeck();
    }

    public void CreateDevelopmentDeck() {
        Json json = new Json();

        this.developmentDeck = json.fromJson(ArrayList.class, Gdx.files.internal("Data/development.json").readString());

        Collections.shuffle(this.developmentDeck);

        // discard the top two cards of the shuffled deck
        developmentDeck.remove(0);
        // Both removals take index 0, so the file must hold at least two cards or remove throws
        // IndexOutOfBoundsException.
        developmentDeck.remove(0);
    }

    public boolean HaveTileByType(TypeIndoor indoorTypeExplored) {

        ArrayList<Tile> CurrentDeck;
        // Any type other than Outdoor selects the indoor deck here.
        if(indoorTypeExplored==TypeIndoor.Outdoor)  CurrentDeck = this.outdoorDeck;  else CurrentDeck = this.indoorDeck;

        return CurrentDeck.size()>0;
    }

    public Tile getNextCardByIndoorType(TypeIndoor indoorType) {

        ArrayList<Tile> CurrentDeck;
        // Here the test is on Indoor, so any type other than Indoor draws from the outdoor deck.
        if(indoorType==TypeIndoor.Indoor)  CurrentDeck = this.indoorDeck;  else CurrentDeck = this.outdoorDeck;

        Tile tile = null;
        if (CurrentDeck.size() == 0) {
            tile = null;
        } else {
            tile = CurrentDeck.get(0);
            CurrentDeck.remove(tile);
        }
        return tile;
    }

    public DevelopmentCard getNextDevelopmentCard(zimp CurrentGameobject) {
        // The deck must be non-empty: no size check comes first, and get(0) throws on an empty
        // list.
        DevelopmentCard card = developmentDeck.get(0);
        developmentDeck.remove(0);

        // The check runs after the removal, so ChangeGameTime fires on the draw that takes the
        // last card, e.g. a deck of 1 dropping to 0.
        if (developmentDeck.size() == 0)
            CurrentGameobject.ChangeGameTime();

        return card;
    }

    public String getSavedString() {
        return null;
    }

    public Tile getTileByType(TileType type,TypeIndoor indoorTypeExplored) {
        ArrayList<Tile> CurrentDeck;
        if(indoorTypeExplored==TypeIndoor.Outdoor)  CurrentDeck = this.outdoorDeck;  else CurrentDeck = this.indoorDeck;
        // Returns the first tile of the given type without removing it, or null when none matches.
        for(Tile currentTile:CurrentDeck) if(currentTile.getType()==type) return currentTile;
        return null;
    }

    @Override
    public void read(Json json, JsonValue jsonData) {

        // These keys match the names used in write, so the lists come back in their saved order.
        json.readField(this, "indoorDeck", jsonData);
        json.readField(this, "outdoorDeck", jsonData);
        json.readField(this, "developmentDeck", jsonData);
    }

    public void removeDevelopmentCard(zimp CurrentGameobject) {
        developmentDeck.remove(0);

        if (developmentDeck.size() == 0)
            CurrentGameobject.ChangeGameTime();
    }

    public Tile takeCardByType(TypeIndoor indoorTypeExplored, TileType type) {
        ArrayList<Tile> CurrentDeck;
        if(indoorTypeExplored==TypeIndoor.Indoor)  CurrentDeck = this.indoorDeck;  else CurrentDeck = this.outdoorDeck;
        Tile tile = null;
        for(Tile currentTile : CurrentDeck){
            if(currentTile.getType() == type){
                tile = currentTile;
                break;
            }
        }
        // With no match, tile stays null, so remove(null) leaves the deck unchanged and null is
        // returned.
        CurrentDeck.remove(tile);
        return tile;
    }

    @Override
    public void write(Json json) {

        json.writeValue("indoorDeck", indoorDeck);
        json.writeValue("outdoorDeck", outdoorDeck);
        json.writeValue("developmentDeck", developmentDeck);

    }
}
