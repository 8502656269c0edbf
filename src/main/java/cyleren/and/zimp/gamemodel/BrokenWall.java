/*
 * A tappable marker for a closed side of a tile. GameBoard.setWallsForBreak creates one for each
 * wall that can be broken. The actor's bounds straddle the chosen edge of its owner tile and are
 * used for hit testing. draw paints the wall graphic inside the tile's edge, not at those bounds.
 * A tap clears the other markers, opens the owner tile's wall at this side and moves the game to
 * EventBattleBreakWall.
 */
package cyleren.and.zimp.gamemodel;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import cyleren.and.zimp.gamemodel.tile.Tile;
import cyleren.and.zimp.resource.Assets;
import cyleren.and.zimp.resource.Size;

public class BrokenWall extends Actor {

    private int passageIndex;
    private Tile ownerTile;


    public BrokenWall(Tile ownerTile, int index) {
        this.passageIndex = index;
        this.ownerTile = ownerTile;
        // Even indexes are the left and right sides, so the hit area is tall and narrow (3 × 10
        // wall units). Odd indexes are the bottom and top sides, so it is wide and short (10 × 3).
        if (this.passageIndex % 2 == 0) {
            setHeight(Size.smallSizeWall * 10);
            setWidth(Size.smallSizeWall * 3);
        } else {
            setWidth(Size.smallSizeWall * 10);
            setHeight(Size.smallSizeWall * 3);
        }
        // Each branch centres the hit area along one edge and shifts it by half its thickness so
        // it sits half inside and half outside the tile. Index 0 is the right edge, 2 the left, 1
        // the bottom and 3 the top; any other index leaves the position at zero.
        if (this.passageIndex == 0) {
            setX(this.ownerTile.getX() + this.ownerTile.getWidth() - this.getWidth() * 0.5f);
            setY(this.ownerTile.getY() + (this.ownerTile.getHeight() - this.getHeight()) / 2);
        }
        if (this.passageIndex == 2) {
            setX(this.ownerTile.getX() - this.getWidth() * 0.5f);
            setY(this.ownerTile.getY() + (this.ownerTile.getHeight() - this.getHeight()) / 2);
        }
        if (this.passageIndex == 1) {
            setX(this.ownerTile.getX() + (this.ownerTile.getWidth() - this.getWidth()) / 2);
            setY(this.ownerTile.getY() - this.getHeight() * 0.5f);
        }
        if (this.passageIndex == 3) {
            setX(this.ownerTile.getX() + (this.ownerTile.getWidth() - this.getWidth()) / 2);
            setY(this.ownerTile.getY() + this.ownerTile.getHeight() - this.getHeight() * 0.5f);
        }

        // The handler assumes the marker's parent is a GameBoard. The other markers are removed
        // immediately, while this one is removed through an action that runs later. The owner
        // tile's wall is opened before the phase changes to the battle for the broken wall.
        this.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameBoard gb = (GameBoard) event.getTarget().getParent();
                gb.removeBrokenWalls(event.getTarget());
                BrokenWall bw = (BrokenWall) event.getTarget();
                bw.breakTileOwner();

                bw.addAction(Actions.removeActor());
                gb.Game.setGamePhase(GamePhase.EventBattleBreakWall);
                return true;
            }

        });
    }

    /**
     * Sets the owner tile's passage at this side to 1, the value the board treats as an open
     * passage.
     */
    protected void breakTileOwner() {
        this.ownerTile.breakTheWall(passageIndex, 1);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // The texture keeps its aspect ratio. For sides, the width is one wall unit and the height
        // is that unit × (region height / region width) × 1.5, centred vertically. For top and
        // bottom, the width and height are swapped. The graphic is drawn flush inside the tile's
        // edge.
        if (this.passageIndex % 2 == 0) {
            TextureRegion tr = Assets.Tools.findRegion("actorbreakwall_vert");
            float proportion = (float) tr.getRegionHeight() / tr.getRegionWidth();
            float w = Size.smallSizeWall;
            float h = Size.smallSizeWall * proportion * 1.5f;
            if (this.passageIndex == 0) {
                float x = this.ownerTile.getX() + this.ownerTile.getWidth() - w;
                float y = this.ownerTile.getY();
                batch.draw(tr, x, y + (this.ownerTile.getHeight() - h) / 2, this.getOriginX(), this.getOriginY(), w, h, getScaleX(), getScaleY(), 0f);
            }

            if (this.passageIndex == 2) {
                float x = this.ownerTile.getX();
                float y = this.ownerTile.getY();
                batch.draw(tr, x, y + (this.ownerTile.getHeight() - h) / 2, this.getOriginX(), this.getOriginY(), w, h, getScaleX(), getScaleY(), getRotation());
            }
        } else {
            TextureRegion tr = Assets.Tools.findRegion("actorbreakwall_hor");
            float proportion = (float) tr.getRegionWidth() / tr.getRegionHeight();
            float h = Size.smallSizeWall;
            float w = Size.smallSizeWall * proportion * 1.5f;
            if (this.passageIndex == 1) {
                float x = this.ownerTile.getX();
                float y = this.ownerTile.getY();
                batch.draw(tr, x + (this.ownerTile.getWidth() - w) / 2, y, this.getOriginX(), this.getOriginY(), w, h, getScaleX(), getScaleY(), 0f);
            }

            if (this.passageIndex == 3) {
                float x = this.ownerTile.getX();
                float y = this.ownerTile.getY();
                batch.draw(tr, x + (this.ownerTile.getWidth() - w) / 2, y + ownerTile.getHeight() - h, this.getOriginX(), this.getOriginY(), w, h, getScaleX(), getScaleY(), 0);
            }
        }

    }

}
