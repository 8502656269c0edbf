/*
 * Models one board tile as a scene2d actor: room type, indoor or outdoor kind, four side passages,
 * grid cell, rotation, one optional broken wall and reward data. Sides are indexed 0 right, 1
 * bottom, 2 left, 3 top, matching dx/dy, and rotateBy keeps the passage array in step with the
 * drawn rotation, which Connected and GetModifiedExitPassage rely on. Touch listeners cast the
 * parent to GameBoard and call back into it to place or peek tiles and move the hero. Tiles save
 * and load through libGDX Json, and placement slots are skipped on write.
 */
package cyleren.and.zimp.gamemodel.tile;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import cyleren.and.zimp.gamemodel.GameBoard;
import cyleren.and.zimp.gamemodel.GamePhase;
import cyleren.and.zimp.resource.Assets;
import cyleren.and.zimp.resource.Size;

public class Tile extends Actor implements Json.Serializable {
    // смещение по x в зависимости от номера прохода
    public final static int[] dx = {1, 0, -1, 0};
    /**
     * Y grows upward, so side 1 steps one row down and side 3 one row up; side 1 of a tile at
     * (2,2) leads to (2,1).
     */
    public final static int[] dy = {0, -1, 0, 1};
    private String sTexture;
    private TileType type;
    private TypeIndoor typeIndoor;
    /**
     * One entry per side, in dx/dy order; after copyGameProperties this array may be shared with
     * another tile.
     */
    public int[] passages;
    private int gridX;
    private int gridY;
    /**
     * Exit side in the unrotated layout; GetModifiedExitPassage maps it to the current rotation.
     */
    private int passageexit;
    private boolean destination;
    private boolean newtile;
    /**
     * Side of the single drawn broken wall, or -1 for none.
     */
    private int breakWall = -1;
    private boolean PlaceForTile;
    private boolean tileHaveRewardForResolve = false;
    private boolean tileRewardReceived = false;
    private String rewardQuestion = "";
    private String rewardHeader = "";
    private boolean rewardOptional = false;
    private EventListener rewardForResolve;

    /**
     * Destination is false, so no move listener is added yet.
     */
    public Tile() {
        setWidth(Size.TileSize);
        setHeight(Size.TileSize);
        setOriginX(0.7f);
        setOriginY(0.7f);
        setDestination(false);
    }

    /**
     * Reads the slot's cell and indoor kind, has the board clear destinations and listeners, then
     * places a tile there; the parent must be a GameBoard or the cast fails.
     */
    private void AddGotToRoomListener() {
        this.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameBoard s = (GameBoard) event.getTarget().getParent();
                Tile place = (Tile) event.getTarget();
                int grX = place.getGridX();
                int grY = place.getGridY();
                TypeIndoor ind = place.getTypeIndoor();
                s.removeDestinationsAndListeners(place);
                s.placeNewTile(grX, grY, ind);
                return true;
            }
        });
    }

    /**
     * Same flow as AddGotToRoomListener, ending in PeekNewTile instead.
     */
    private void AddPeekRoomListener() {
        this.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameBoard s = (GameBoard) event.getTarget().getParent();
                Tile place = (Tile) event.getTarget();
                int grX = place.getGridX();
                int grY = place.getGridY();
                TypeIndoor ind = place.getTypeIndoor();
                s.removeDestinationsAndListeners(place);
                s.PeekNewTile(grX, grY, ind);
                return true;
            }
        });
    }

    /**
     * stepx > 0 means t1 is right of t2, so t1's left side (2) meets t2's right side (0); stepy >
     * 0 means t1 is above, so its bottom (1) meets t2's top (3). Only the sign counts, so a gap of
     * 3 cells compares the same sides as 1; a diagonal offset gives false. With 0/1 entries, 1 & 1
     * = 1 joins and 1 & 0 = 0 does not.
     */
    public static boolean Connected(Tile t1, Tile t2) {// определяет возможность соединения двух тайлов
        boolean connected = true;
        // определяем смещение t1 относительно t2
        int stepx = t1.getGridX() - t2.getGridX();
        int stepy = t1.getGridY() - t2.getGridY();
        if (stepy == 0) { // то есть t1 смещен  по x относительно t2
            if (stepx > 0) {
                if ((t1.passages[2] & t2.passages[0]) != 1) connected = false;
            } else {
                if ((t1.passages[0] & t2.passages[2]) != 1) connected = false;
            }
        } else if (stepx == 0) { // то есть t1 смещен  по y относительно t2
            if (stepy > 0) {
                if ((t1.passages[1] & t2.passages[3]) != 1) connected = false;
            } else {
                if ((t1.passages[3] & t2.passages[1]) != 1) connected = false;
            }
        } else connected = false;

        return connected;

    }

    /**
     * Goes through a temporary copy because shifting in place would overwrite entries before they
     * are read. With step 1, {1,0,0,0} becomes {0,1,0,0}: a right opening moves to the bottom, as
     * a clockwise quarter turn gives.
     */
    private void rotatePassages(int step) { // вращение массива с проходами по отношению к центру тайла, ВПРАВО !
        int[] tmppass = new int[this.passages.length];
        for (int i = 0; i < this.passages.length; i++) {
            tmppass[(i + step) % this.passages.length] = this.passages[i];
        }
        for (int i = 0; i < this.passages.length; i++) {
            this.passages[i] = tmppass[i];
        }
    }

    /**
     * Each tap turns a quarter turn clockwise through the overridden rotateBy, so passages turn
     * with the sprite.
     */
    public void AddRotationListener() {
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.getTarget().rotateBy(-90);
                return true;
            }
        });
    }

    /**
     * After one tap rotation is -90, k = 1, and exit 0 (right) becomes 1 (bottom); at -360, k = 4
     * and (0 + 4) % 4 gives 0 again.
     */
    public int GetModifiedExitPassage() {//Получить ТЕКУЩИЙ индекс прохода на выход из комнаты, с учетом вращения, менять нельзя !
        int k = -(int) (getRotation() / 90);
        return (passageexit + k) % passages.length;

    }

    /**
     * Like setPlaceForTile, but the listener peeks instead of placing; each call with true adds
     * another listener.
     */
    public void SetPlaceForPook(boolean b) {
        PlaceForTile = b;
        if (PlaceForTile) {
            if (getTypeIndoor() == TypeIndoor.Indoor) {
                sTexture = "new";
            }
            if (getTypeIndoor() == TypeIndoor.Outdoor) {
                sTexture = "new";
            }
            AddPeekRoomListener();


        }
    }

    /**
     * Only one broken side is kept; a later call replaces it.
     */
    public void breakTheWall(int where, int what) {
        setPassage(where, what);
        setBreakWall(where);
    }

    /**
     * Copies only room data, not cell, rotation, wall or exit. The passages reference is assigned,
     * so both tiles share one array and rotating either changes both.
     */
    public void copyGameProperties(Tile ot) {
        this.type = ot.getType();
        this.typeIndoor = ot.getTypeIndoor();
        this.passages = ot.passages;
        this.sTexture = ot.sTexture;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Any kind other than Indoor, including null, uses the outdoor atlas.
        TextureAtlas tilesAtlas;
        if (typeIndoor == TypeIndoor.Indoor) {
            tilesAtlas = Assets.Indoor;
        } else {
            tilesAtlas = Assets.Outdoor;
        }
        if (destination) {

            if (Assets.useShader) {
                batch.setShader(Assets.ShaderGrayScale);
            }
            batch.draw(tilesAtlas.findRegion(sTexture), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
            // Resetting to null restores the default shader for later actors.
            batch.setShader(null);

        } else {
            // A new tile is tinted red while its passages do not meet the hero's tile, so the tint
            // updates as it is rotated.
            if (isNewtile()) {
                //если тайл соединен с тайлом гг, то через обычный шейдер
                if (Tile.Connected(this, ((GameBoard) getParent()).getHumanLocation())) {
                    batch.draw(tilesAtlas.findRegion(sTexture), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

                } else {
                    if (Assets.useShader) {
                        batch.setShader(Assets.ShaderRed);
                    }
                    batch.draw(tilesAtlas.findRegion(sTexture), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
                    batch.setShader(null);

                }
            } else {
                batch.draw(tilesAtlas.findRegion(sTexture), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

            }
        }
        // The wall overlay ignores tile rotation. Even sides take the vertical region, odd ones
        // the horizontal; koeff is long edge over short edge, wh the thickness, twh the length. A
        // 10 by 40 region gives koeff 4, so twh is 6 times smallSizeWall.
        if (breakWall >= 0) {
            TextureRegion cr;
            float koeff;
            float wh = Size.smallSizeWall;
            float twh;
            if (breakWall % 2 == 0) {//Разрушеная стена
                cr = Assets.Tools.findRegion("breakwall_vert");
                koeff = (float) cr.getRegionHeight() / cr.getRegionWidth();
                twh = Size.smallSizeWall * koeff * 1.5f;

            } else {
                cr = Assets.Tools.findRegion("breakwall_hor");
                koeff = (float) cr.getRegionWidth() / cr.getRegionHeight();
                twh = Size.smallSizeWall * koeff * 1.5f;
            }
            if (breakWall == 0) {//Разрушеная стена справа
                float regionYCentered;
                // Centers the wall on the edge: height 100 and twh 40 give an offset of 30.
                regionYCentered = (getHeight() - twh) / 2;
                // Starts one thickness left of the right edge so the wall stays inside the tile.
                batch.draw(cr, getX() + getWidth() - wh, regionYCentered + getY(), getOriginX(), getOriginY(), wh, twh, getScaleX(), getScaleY(), 0);

            }
            if (breakWall == 1) {//Разрушеная стена снизу
                float regionXCentered;
                regionXCentered = (getWidth() - twh) / 2;
                batch.draw(cr, regionXCentered + getX(), getY(), getOriginX(), getOriginY(), twh, wh, getScaleX(), getScaleY(), 0);

            }
            if (breakWall == 2) {//Разрушеная стена слева
                float regionYCentered;
                regionYCentered = (getHeight() - twh) / 2;
                batch.draw(cr, getX(), regionYCentered + getY(), getOriginX(), getOriginY(), wh, twh, getScaleX(), getScaleY(), 0);

            }
            if (breakWall == 3) {//Разрушеная стена сверху
                float regionXCentered;
                regionXCentered = (getWidth() - twh) / 2;
                // Starts one thickness below the top edge so the wall stays inside the tile.
                batch.draw(cr, regionXCentered + getX(), getY() + getHeight() - wh, getOriginX(), getOriginY(), twh, wh, getScaleX(), getScaleY(), 0);

            }
        }
    }

    public int getBreakWall() {
        return breakWall;
    }

    public int getGridX() {
        return gridX;
    }

    public int getGridY() {
        return gridY;
    }

    public int getPassageexit() {
        return passageexit;
    }

    public EventListener getRewardForResolve() {
        return rewardForResolve;
    }

    public String getRewardHeader() {
        return rewardHeader;
    }

    public String getRewardQuestion() {
        return rewardQuestion;
    }

    public String getTextureName() {
        return sTexture;
    }

    public TileType getType() {
        return type;
    }

    public TypeIndoor getTypeIndoor() {
        return typeIndoor;
    }

    public boolean isDestination() {
        return destination;
    }

    /**
     * No room type means the cell holds no room.
     */
    public boolean isEmpty() {
        return getType() == null;
    }

    public boolean isNewtile() {
        return newtile;
    }

    public boolean isPlaceForTile() {
        return PlaceForTile;
    }

    public boolean isRewardOptional() {
        return rewardOptional;
    }

    public boolean isTileHaveRewardForResolve() {
        return tileHaveRewardForResolve;
    }

    public boolean isTileRewardReceived() {
        return tileRewardReceived;
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        // Position is set only when gridY is present, using whatever gridX holds then.
        if (jsonData.has("gridX")) setGridX(jsonData.getInt("gridX"));
        if (jsonData.has("gridY")) {
            setGridY(jsonData.getInt("gridY"));
            setPositionOnGrid(getGridX(), getGridY());
        }
        // Read without defaults, unlike the reward keys below.
        setType(TileType.valueOf(jsonData.getString("type")));
        setPassageexit(jsonData.getInt("passageexit"));
        setTypeIndoor(TypeIndoor.valueOf(jsonData.getString("typeIndoor")));
        passages = jsonData.get("passages").asIntArray();
        sTexture = jsonData.getString("sTexture");
        if (jsonData.has("Rotation")) {
            // setRotation, not rotateBy, because saved passages were written already rotated;
            // turning them again would shift them twice.
            setRotation(jsonData.getFloat("Rotation"));
        }
        if (jsonData.has("breakWall")) {
            breakWall = jsonData.getInt("breakWall");
        }

        // Missing reward keys fall back to defaults, so saves without them still load.
        setTileHaveRewardForResolve(jsonData.getBoolean("tileHaveRewardForResolve", false));
        setTileRewardReceived(jsonData.getBoolean("tileRewardReceived", false));
        setRewardHeader(jsonData.getString("rewardHeader", ""));
        setRewardQuestion(jsonData.getString("rewardQuestion", ""));
        setRewardOptional(jsonData.getBoolean("rewardOptional", false));
    }

    @Override
    public void rotateBy(float amountInDegrees) {
        // -90 gives k = 1; partial turns truncate toward zero, so -45 gives k = 0 and leaves
        // passages unchanged.
        int k = -(int) (amountInDegrees / 90);//Постоянно придется крутить в обратном напралении, надеюсь это глупость, и она пропадет
        rotatePassages(k);
        super.rotateBy(amountInDegrees);
    }

    public void setBreakWall(int breakWall) {
        this.breakWall = breakWall;
    }

    /**
     * Each call with true adds another move listener; false only clears the flag and removes none.
     */
    public void setDestination(boolean destination) {
        this.destination = destination;
        if (this.destination) {
            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GameBoard s = (GameBoard) event.getTarget().getParent();
                    Tile tl = (Tile) event.getTarget();
                    // The hero's target is taken before the board's hero location switches to this
                    // tile.
                    Vector2 newLoc = s.Game.hero.getPositionBasedOnTile(tl);
                    s.setHumanLocation(tl);
                    event.getTarget().addAction(Actions.removeListener(this, true));
                    s.removeDestinationsAndListeners(tl);

                    Assets.PlaySoundMove(tl.getTypeIndoor());

                    // Phase is checked when the one-second move ends: retreat clears destinations
                    // and goes to Hide, ChooseDestination and Hide go to ResolveDevelopmentCard,
                    // other phases stay. Returning true ends the action after one run.
                    s.Game.hero.addAction(Actions.sequence(Actions.moveTo(newLoc.x, newLoc.y, 1.0f),
                            new Action() {
                                @Override
                                public boolean act(float delta) {
                                    if (s.Game.getGamePhase() == GamePhase.ChooseRetreatDestination) {
                                        s.Game.gBoard.clearDestinations();
                                        s.Game.setGamePhase(GamePhase.Hide);
                                    } else if (s.Game.getGamePhase() == GamePhase.ChooseDestination) {
                                        s.Game.setGamePhase(GamePhase.ResolveDevelopmentCard);
                                    } else if (s.Game.getGamePhase() == GamePhase.Hide) {
                                        s.Game.setGamePhase(GamePhase.ResolveDevelopmentCard);
                                    }
                                    return true;
                                }
                            }));
                    return true;
                }
            });
        }
    }

    public void setGridX(int gridX) {
        this.gridX = gridX;
    }

    public void setGridY(int gridY) {
        this.gridY = gridY;
    }

    public void setNewtile(boolean newtile) {
        this.newtile = newtile;
    }

    /**
     * what must be a valid side index for the array.
     */
    public void setPassage(int what, int destination) {
        passages[what] = destination;
    }

    public void setPassageexit(int passageexit) {
        this.passageexit = passageexit;
    }

    /**
     * Indoor and Outdoor slots both show the "new" texture; a null kind keeps the old one. Each
     * call with true adds another placing listener.
     */
    public void setPlaceForTile(boolean b) {
        PlaceForTile = b;
        if (PlaceForTile) {
            if (getTypeIndoor() == TypeIndoor.Indoor) {
                sTexture = "new";
            }
            if (getTypeIndoor() == TypeIndoor.Outdoor) {
                sTexture = "new";
            }
            AddGotToRoomListener();


        }
    }

    /**
     * With TileSize 100, cell (2,3) sits at pixel (200,300).
     */
    public void setPositionOnGrid(int gx, int gy) {
        setGridX(gx);
        setGridY(gy);
        setPosition(gx * Size.TileSize, gy * Size.TileSize);
    }

    public void setRewardForResolve(EventListener rewardForResolve) {
        this.rewardForResolve = rewardForResolve;
    }

    public void setRewardHeader(String rewardHeader) {
        this.rewardHeader = rewardHeader;
    }

    public void setRewardOptional(boolean rewardOptional) {
        this.rewardOptional = rewardOptional;
    }

    public void setRewardQuestion(String rewardQuestion) {
        this.rewardQuestion = rewardQuestion;
    }

    public void setTileHaveRewardForResolve(boolean tileHaveRewardForResolve) {
        this.tileHaveRewardForResolve = tileHaveRewardForResolve;
    }

    public void setTileRewardReceived(boolean tileRewardReceived) {
        this.tileRewardReceived = tileRewardReceived;
    }

    public void setType(TileType type) {
        this.type = type;
    }

    public void setTypeIndoor(TypeIndoor typeIndoor) {
        this.typeIndoor = typeIndoor;
    }

    @Override
    public void write(Json json) {
        // Slots write nothing; saved tiles need non-null type and indoor kind, since toString is
        // called on both.
        if (!PlaceForTile) {
            json.writeValue("passages", passages);
            json.writeValue("type", getType().toString());
            json.writeValue("sTexture", sTexture);
            json.writeValue("typeIndoor", typeIndoor.toString());
            json.writeValue("gridX", getGridX());
            json.writeValue("gridY", getGridY());
            json.writeValue("Rotation", getRotation());
            json.writeValue("breakWall", breakWall);
            json.writeValue("passageexit", passageexit);
            json.writeValue("tileHaveRewardForResolve", isTileHaveRewardForResolve());
            json.writeValue("tileRewardReceived", isTileRewardReceived());
            json.writeValue("rewardHeader", getRewardHeader());
            json.writeValue("rewardQuestion", getRewardQuestion());
            json.writeValue("rewardOptional", isRewardOptional());

        }

    }
}
