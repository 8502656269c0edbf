/*
 * Keeps the play area: a scene group whose Tile children are also kept in the Rooms list. addActor
 * and removeActor keep that list in step with the children. Around the tile where the human
 * stands, it marks reachable neighbours as destinations. It also adds placeholder tiles for empty
 * cells the decks can still fill and places BrokenWall markers on closed sides. It draws new cards
 * from Game.currentDeck and moves the game phase on. Dining room exits get special treatment: the
 * cell beyond a dining room's exit is the only place an outdoor tile may appear. The board is
 * saved and restored through Json, with the human location and new tile re-linked to the instances
 * in Rooms.
 */
package cyleren.and.zimp.gamemodel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;

import cyleren.and.zimp.gamemodel.tile.Tile;
import cyleren.and.zimp.gamemodel.tile.TileType;
import cyleren.and.zimp.gamemodel.tile.TypeIndoor;
import cyleren.and.zimp.zimp;

public class GameBoard extends Group implements Json.Serializable {
    ArrayList<Tile> Rooms;
    public zimp Game;

    private Tile newTile;
    private Tile humanLocation;

    /**
     * Scans by grid cell and returns the first match or null. Placeholder tiles are in Rooms too,
     * so they are found like real ones.
     */
    private Tile GetTile(int x, int y) {
        for (Tile curR : Rooms) {
            if ((curR.getGridX() == x) && (curR.getGridY() == y)) return curR;
        }
        return null;
    }

    /**
     * The placeholder sits on the cell through passage i of t. It becomes outdoor or indoor by the
     * dining room exit rule. It is only added, and so joins Rooms, when the matching deck still
     * holds cards, so a later draw from that deck has a card to take.
     */
    private void addPlaceForNewTile(Tile t, int i) {
        Tile pft = new Tile();
        pft.setPositionOnGrid(t.getGridX() + Tile.dx[i], t.getGridY() + Tile.dy[i]);
        if (tileIsPlaceForOutdoor(pft)) {
            pft.setTypeIndoor(TypeIndoor.Outdoor);
        } else {
            pft.setTypeIndoor(TypeIndoor.Indoor);
        }
        ArrayList<Tile> cards = pft.getTypeIndoor() == TypeIndoor.Outdoor ? Game.currentDeck.outdoorDeck : Game.currentDeck.indoorDeck;
        if (cards.size() > 0) {
            pft.setPlaceForTile(true);
            this.addActor(pft);
        }
    }

    /**
     * Works like addPlaceForNewTile, but a cell is offered only if it is the same indoor or
     * outdoor type as t, and it is flagged through SetPlaceForPook.
     */
    private void addPlaceForPook(Tile t, int i) {
        Tile pft = new Tile();
        pft.setPositionOnGrid(t.getGridX() + Tile.dx[i], t.getGridY() + Tile.dy[i]);
        if (tileIsPlaceForOutdoor(pft)) {
            pft.setTypeIndoor(TypeIndoor.Outdoor);
        } else {
            pft.setTypeIndoor(TypeIndoor.Indoor);
        }
        if (pft.getTypeIndoor() == t.getTypeIndoor()) {
            ArrayList<Tile> cards = pft.getTypeIndoor() == TypeIndoor.Outdoor ? Game.currentDeck.outdoorDeck : Game.currentDeck.indoorDeck;
            if (cards.size() > 0) {
                pft.SetPlaceForPook(true);
                this.addActor(pft);
            }
        }
    }

    /**
     * Returns only tiles whose isEmpty is false. write saves this list, so tiles that report empty
     * are left out of the save.
     */
    private Object getRealRooms() {
        ArrayList<Tile> pr = new ArrayList<Tile>();
        for (Tile t : Rooms) {
            if (!t.isEmpty()) pr.add(t);
        }
        return pr;
    }

    /**
     * True only when no evil temple is on the board, the human is not outdoors, t is a dining room
     * with an exit passage set, and (ngx, ngy) is the cell beyond that exit. Callers use it to
     * ignore that cell as a free passage.
     */
    private boolean passageToOutdoorAndNoEvilTemple(Tile t, int ngx, int ngy) {
        return !this.findTileByType(TileType.eviltemple) && this.getHumanLocation().getTypeIndoor() != TypeIndoor.Outdoor && t.getType() == TileType.diningroom &&
                t.GetModifiedExitPassage() >= 0 &&
                t.getGridX() + Tile.dx[t.GetModifiedExitPassage()] == ngx
                && t.getGridY() + Tile.dy[t.GetModifiedExitPassage()] == ngy;
    }

    /**
     * allTileNotDown ends true only when every type in tt is already on the board, and true for an
     * empty list. The rest of the test matches passageToOutdoorAndNoEvilTemple.
     */
    private boolean passageToOutdoorAndNoTiles(Tile t, int ngx, int ngy, ArrayList<TileType> tt) {
        boolean allTileNotDown = true;
        for (TileType type : tt) {
            allTileNotDown = allTileNotDown && this.findTileByType(type);
        }
        return allTileNotDown && this.getHumanLocation().getTypeIndoor() != TypeIndoor.Outdoor && t.getType() == TileType.diningroom &&
                t.GetModifiedExitPassage() >= 0 &&
                t.getGridX() + Tile.dx[t.GetModifiedExitPassage()] == ngx
                && t.getGridY() + Tile.dy[t.GetModifiedExitPassage()] == ngy;
    }

    /**
     * Returns true at the first open passage (value 1) that leads to an empty cell, unless that
     * cell is the dining room exit excluded above. Otherwise it returns false.
     */
    private boolean tileHaveFreePassages(Tile t) {
        boolean yes_free = true;
        int x, y;
        for (int i = 0; i < 4; i++) {
            if (t.passages[i] == 1) {
                x = t.getGridX() + Tile.dx[i];
                y = t.getGridY() + Tile.dy[i];
                if (this.GetTile(x, y) == null
                        && !passageToOutdoorAndNoEvilTemple(t, x, y)) return yes_free;
            }
        }
        return !yes_free;
    }

    /**
     * Same scan as tileHaveFreePassages, except the dining room exit cell is ignored only when
     * both a storage and a kitchen tile are on the board.
     */
    private boolean tileHaveFreePassagesZombieInfection(Tile t) {
        boolean yes_free = true;
        int x, y;
        ArrayList<TileType> tt = new ArrayList<TileType>();
        tt.add(TileType.storage);
        tt.add(TileType.kitchen);
        for (int i = 0; i < 4; i++) {
            if (t.passages[i] == 1) {
                x = t.getGridX() + Tile.dx[i];
                y = t.getGridY() + Tile.dy[i];
                if (this.GetTile(x, y) == null
                        && !passageToOutdoorAndNoTiles(t, x, y, tt)) return yes_free;
            }
        }
        return !yes_free;
    }

    /**
     * If the human is outdoors, every cell counts as outdoor. If indoors, only the cell beyond the
     * exit of a dining room the human stands on counts as outdoor.
     */
    private boolean tileIsPlaceForOutdoor(Tile pft) {
        boolean is_place = true;
        if (this.getHumanLocation().getTypeIndoor() != TypeIndoor.Outdoor) {
            if (this.getHumanLocation().getType() == TileType.diningroom) {
                int x = this.getHumanLocation().getGridX() + Tile.dx[this.getHumanLocation().GetModifiedExitPassage()];
                int y = this.getHumanLocation().getGridY() + Tile.dy[this.getHumanLocation().GetModifiedExitPassage()];
                if (x == pft.getGridX() && y == pft.getGridY())
                    return is_place;
            }
            return !is_place;
        }
        return is_place;
    }

    /**
     * Rejects passage directions from any tile other than the dining room that would lead onto the
     * dining room's exit cell. This keeps that cell for the dining room's own outdoor placement.
     * With no dining room on the board, every direction is valid.
     */
    private boolean validTileForNewTile(Tile t, int passage) {
        boolean valid = true;
        Tile dt = this.GetTileByTileType(TileType.diningroom);
        if (dt != null && dt != t) {
            int dx = dt.getGridX() + Tile.dx[dt.GetModifiedExitPassage()];
            int dy = dt.getGridY() + Tile.dy[dt.GetModifiedExitPassage()];
            int x = t.getGridX() + Tile.dx[passage];
            int y = t.getGridY() + Tile.dy[passage];
            if (x == dx && y == dy) return !valid;
        }
        return valid;
    }

    /**
     * add all valid rooms from list to group
     */
    public void AddRoomsToTheGroup() {
        // After read, Rooms is filled but the tiles are not children yet; this attaches them.
        // addActor's contains check keeps Rooms from changing while it is being iterated. Game
        // must be set first, because addActor brings Game.hero to the front.
        for (Tile t : Rooms) {
            this.addActor(t);
        }
    }

    /**
     * @param tileType
     * @return Tile by his type
     */
    public Tile GetTileByTileType(TileType tileType) {

        for (Tile curTile : Rooms) {
            if (curTile.getType() == tileType) return curTile;
        }
        return null;
    }

    /**
     * Add one neighbour new tile for selected passage
     *
     * @param x
     * @param y
     * @param indoor
     */
    public void PeekNewTile(int x, int y, TypeIndoor indoor) {
        Tile tile;

        // Leaving a dining room towards the outdoors always draws the patio card. Any other case
        // takes the next card of the requested type.
        if (indoor == TypeIndoor.Outdoor && this.getHumanLocation().getType() == TileType.diningroom) {
            tile = Game.currentDeck.takeCardByType(indoor, TileType.patio);
        } else {
            tile = Game.currentDeck.getNextCardByIndoorType(indoor);
        }

        tile.setPositionOnGrid(x, y);
        this.setNewTile(tile);
        this.addActor(tile);
        Game.setGamePhase(GamePhase.CandlePookPlaceNewTile);
    }

    /**
     * @param who
     * @param target
     * @return true if it's valid move to next tile with grid coord x,y
     */
    public boolean ValidMoveDiningRoom(Tile who, Tile target) {
        // A move is refused only onto a dining room whose exit cell is already occupied.
        return target.getType() != TileType.diningroom || this.GetTile(target.getGridX() + Tile.dx[target.GetModifiedExitPassage()], target.getGridY() + Tile.dy[target.GetModifiedExitPassage()]) == null;
    }

    /**
     * @param who
     * @param target
     * @return true if it's valid move to next tile with grid coord x,y
     */
    public boolean ValidMovePatio(Tile who, Tile target) {
        // A patio is enterable only when the cell beyond its exit holds a dining room. For
        // example, a patio whose exit cell is empty returns false. Non-patio targets return true.
        boolean canPass = false;
        if (target.getType() == TileType.patio) {
            Tile exitTile = this.GetTile(target.getGridX() + Tile.dx[target.GetModifiedExitPassage()],
                    target.getGridY() + Tile.dy[target.GetModifiedExitPassage()]);
            if (exitTile == null || exitTile.getType() != TileType.diningroom) return canPass;
        }
        return !canPass;
    }

    @Override
    public void addActor(Actor actor) {
        // Tiles go to the back so markers drawn over them stay visible. The hero is raised after
        // every add so it always draws on top. Rooms must exist and Game.hero must be set before
        // any call.
        if (actor instanceof Tile) {
            if (!this.Rooms.contains(actor)) {
                this.Rooms.add((Tile) actor);
                actor.toBack();
            }
        }
        super.addActor(actor);
        this.Game.hero.toFront();
    }

    /**
     * Добавляется возможность передвигаться по всем не пустым соседним комнатам
     */
    public void addDestinationTiles() {
        // For each open side of the human's tile: an existing neighbour (real or placeholder)
        // becomes a destination, and an empty, valid cell gets a new placeholder.
        for (int i = 0; i < 4; i++) {
            if (this.getHumanLocation().passages[i] > 0) { // если есть проход
                Tile nextTile = this.GetTile(this.getHumanLocation().getGridX() + Tile.dx[i], this.getHumanLocation().getGridY() + Tile.dy[i]);
                if (nextTile == null) { // если пустое
                    if (this.validTileForNewTile(this.getHumanLocation(), i)) {
                        this.addPlaceForNewTile(this.getHumanLocation(), i);
                    }
                } else {
                    nextTile.setDestination(true);
                }
            }
        }
    }

    public void clearDestinations() {
        for (Tile t : Rooms) {
            t.setDestination(false);
        }
    }

    /**
     * The tile under the human keeps its listeners.
     */
    public void clearRoomsListeners() {
        for (Tile rt : Rooms) {
            if (this.getHumanLocation() != rt) rt.clearListeners();
        }
    }

    /**
     * The no-argument constructor leaves Rooms and Game unset. read fills Rooms, and setGame must
     * follow before actors are added.
     */
    public GameBoard() {
    }

    public GameBoard(zimp g) {
        this.Game = g;
    }

    public void createNewBoard() {
        // Rooms is recreated before any addActor, because addActor records tiles in it. The foyer
        // starts at grid cell (2, 0) and becomes the human location before the hero is positioned
        // on it.
        this.clear();
        this.setPosition(0, 0);
        Rooms = new ArrayList<Tile>();
        Tile t;
        t = Game.currentDeck.takeCardByType(TypeIndoor.Indoor, TileType.foyer);
        t.setPositionOnGrid(2, 0);
        t.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Gdx.app.log("Example", "touch started at (" + x + ", " + y + ")");
                return true;
            }
        });
        this.addActor(t);
        this.setHumanLocation(t);
        this.addActor(Game.hero);
        this.Game.hero.toFront();
        this.Game.hero.SetPosition(this.getHumanLocation());
    }

    public boolean findTileByType(TileType st) {
        for (Tile t : this.Rooms) {
            if (t.getType() == st) return true;
        }
        return false;
    }

    public Tile getHumanLocation() {
        return humanLocation;
    }

    public Tile getNewTile() {
        return this.newTile;
    }

    /**
     * Counts every tile in Rooms, so placeholders present at the time are included.
     */
    public int getOpenedTiles() {
        return Rooms.size();
    }

    public String getSavedString() {
        return null;
    }

    public boolean haveFreePassages() {
        // The board has somewhere left to grow if any non-empty tile has an open passage onto an
        // empty cell.
        for (Tile t : this.Rooms) {
            if (!t.isEmpty() && tileHaveFreePassages(t)) return true;
        }
        return false;
    }

    public boolean haveFreePassagesZombieInfection() {
        for (Tile t : this.Rooms) {
            if (!t.isEmpty() && tileHaveFreePassagesZombieInfection(t)) return true;
        }
        return false;
    }

    /**
     * Add one neighbour new tile for selected passage
     *
     * @param x
     * @param y
     * @param indoor
     */
    public void placeNewTile(int x, int y, TypeIndoor indoor) {
        Tile tile;

        if (indoor == TypeIndoor.Outdoor && this.getHumanLocation().getType() == TileType.diningroom) {
            tile = Game.currentDeck.takeCardByType(indoor, TileType.patio);
        } else {
            tile = Game.currentDeck.getNextCardByIndoorType(indoor);
        }

        tile.setPositionOnGrid(x, y);
        this.setNewTile(tile);
        this.addActor(tile);
        Game.setGamePhase(GamePhase.PlaceNewTile);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        // humanLocation is read as a separate object, so it is swapped for the tile in Rooms at
        // the same cell. Identity checks such as clearRoomsListeners' then match.
        json.readField(this, "Rooms", jsonData);
        json.readField(this, "humanLocation", jsonData);
        this.setHumanLocation(this.GetTile(this.getHumanLocation().getGridX(), this.getHumanLocation().getGridY()));
        // newTile is optional, matching write(), which skips it when null. Like the human location,
        // it is swapped for the tile in Rooms at the same cell.
        if (jsonData.has("newTile")) {
            json.readField(this, "newTile", jsonData);
            this.newTile = this.GetTile(this.newTile.getGridX(), this.newTile.getGridY());
        }
    }

    @Override
    public boolean removeActor(Actor actor, boolean unfocus) {
        // Keeps Rooms in step when a tile leaves the group.
        if (actor instanceof Tile) {
            this.Rooms.remove(actor);
        }
        return super.removeActor(actor, unfocus);
    }

    public void removeBrokenWalls(Actor forExeption) {
        // Markers are collected first and removed afterwards, so the child list is not changed
        // while it is being iterated. The marker passed in stays.
        ArrayList<Actor> toRemove = new ArrayList<Actor>();
        for (Actor a : getChildren()) {
            if (a != forExeption && a instanceof BrokenWall) {
                toRemove.add(a);
            }
        }
        for (Actor a : toRemove) {
            this.removeActor(a);
        }
    }

    public void removeDestinationsAndListeners() {
        Tile t;
        // Runs backwards by index, so if removing a placeholder shrinks Rooms, the indexes still
        // to visit stay valid.
        for (int i = Rooms.size() - 1; i >= 0; i--) {
            t = Rooms.get(i);
            if (t.isPlaceForTile()) {
                this.removeActor(t);
            }
        }
    }

    public void removeDestinationsAndListeners(Tile forExeption) {
        // Placeholders get a removeActor action instead of being removed at once. Immediate
        // removal would take them out of Rooms during this for-each loop. Other tiles, except
        // forExeption, lose their listeners.
        for (Tile rt : Rooms) {
            if (rt.isPlaceForTile()) {
                rt.addAction(Actions.removeActor());
            } else {
                if (rt != forExeption) rt.clearListeners();
            }
        }
    }

    public void setDestinationTilesForPook() {
        // Old listeners and destination marks are cleared first. Then only empty, valid neighbour
        // cells of the same indoor or outdoor type get placeholders; existing neighbours are not
        // marked.
        this.clearRoomsListeners();
        this.clearDestinations();
        for (int i = 0; i < 4; i++) {
            if (this.getHumanLocation().passages[i] > 0) { // если есть проход
                Tile nextTile = GetTile(this.getHumanLocation().getGridX() + Tile.dx[i], this.getHumanLocation().getGridY() + Tile.dy[i]);
                if (nextTile == null) { // если пустое
                    if (this.validTileForNewTile(this.getHumanLocation(), i)) {
                        this.addPlaceForPook(this.getHumanLocation(), i);
                    }
                }
            }
        }
    }

    public void setDestinationTilesForRetreat() {
        // Marks only neighbours that already exist, so no placeholders are added. Earlier
        // destination marks are not cleared here.
        for (int i = 0; i < 4; i++) {
            if (this.getHumanLocation().passages[i] > 0) { // если есть проход
                Tile nextTile = GetTile(this.getHumanLocation().getGridX() + Tile.dx[i], this.getHumanLocation().getGridY() + Tile.dy[i]);
                if (nextTile != null) { // если не пустое
                    nextTile.setDestination(true);
                }
            }
        }
    }

    public void setGame(zimp g) {
        this.Game = g;
        // Reattaches the hero on the human location. After read, humanLocation must already be set
        // when the hero exists.
        if (this.Game.hero != null) {
            this.addActor(Game.hero);
            this.Game.hero.toFront();
            this.Game.hero.SetPosition(this.getHumanLocation());
            this.setPosition(0, 0);
        }
    }

    public void setHumanLocation(Tile t) {
        this.humanLocation = t;
    }

    public void setNewTile(Tile tile) {
        // The flag is set on the incoming tile only; a previous new tile keeps its flag.
        this.newTile = tile;
        tile.setNewtile(true);
    }

    public void setWallsForBreak() {
        for (int i = 0; i < 4; i++) {
            // Each closed side (passage 0) with an empty cell beyond gets a BrokenWall marker.
            // Tapping one removes the rest.
            if (this.getHumanLocation().passages[i] == 0) { // если нет прохода
                Tile nextTile = GetTile(this.getHumanLocation().getGridX() + Tile.dx[i], this.getHumanLocation().getGridY() + Tile.dy[i]);
                if (nextTile == null) { // если пустое
                    this.addActor(new BrokenWall(this.getHumanLocation(), i));
                }
            }
        }
    }

    /**
     * True when an open passage leads to a placeholder. For a dining room tile, the cell beyond
     * the human location's exit passage is skipped.
     */
    public boolean tileHaveFreePassagesForPook(Tile t) {
        boolean yes_free = true;
        int x, y;
        for (int i = 0; i < 4; i++) {
            if (t.passages[i] == 1) {
                x = t.getGridX() + Tile.dx[i];
                y = t.getGridY() + Tile.dy[i];
                if (t.getType() == TileType.diningroom) {
                    int dx = this.getHumanLocation().getGridX() + Tile.dx[this.getHumanLocation().GetModifiedExitPassage()];
                    int dy = this.getHumanLocation().getGridY() + Tile.dy[this.getHumanLocation().GetModifiedExitPassage()];
                    if (dx == x && dy == y) continue;
                }
                Tile pnt = GetTile(x, y);
                if (pnt != null && pnt.isPlaceForTile()) return yes_free;
            }
        }
        return !yes_free;
    }

    @Override
    public void write(Json json) {
        // Rooms is written as the filtered list. humanLocation is written in full, which is why
        // read re-links it to the matching tile.
        json.writeValue("Rooms", this.getRealRooms());
        json.writeField(this, "humanLocation");
        if (this.getNewTile() != null) json.writeField(this, "newTile");
    }

}
