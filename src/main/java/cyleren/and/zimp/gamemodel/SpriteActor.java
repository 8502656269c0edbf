/*
 * Draws a walking figure from a texture atlas, choosing one of four direction region sets from how
 * the actor moved since the last draw. Each draw that finds the position changed works out the
 * direction again and steps a three-frame cycle, drawing regions numbered 1 to 3. Moves made
 * through setPosition reset the remembered position, so they are not animated.
 */
package cyleren.and.zimp.gamemodel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SpriteActor extends Actor {

    /**
     * Position seen at the previous draw; draw compares it with the current position to detect
     * movement.
     */
    float oldx;
    float oldy;
    String currentDirection = "down";

    Animation anim;
    Sprite sprite;
    TextureAtlas atlas;
    String[] directions = {"left", "right", "up", "down"};
    int currentFrame = 0;

    public SpriteActor(TextureAtlas entry) {
        atlas = entry;
    }


    /**
     * Checks right, up, left and down in that order, and the last match wins: moving right and up
     * gives up, moving left and up gives left. dx is old minus new, so a positive dx means a move
     * to the left.
     */
    private void changeCurrentFrame() {


        String lastDirection = currentDirection;
        float dx = oldx - getX();
        float dy = getY() - oldy;

        if (dx < 0f) {
            this.currentDirection = "right";

        }
        if (dy > 0f) {
            this.currentDirection = "up";

        }
        if (dx > 0f) {
            this.currentDirection = "left";

        }
        if (dy < 0f) {
            this.currentDirection = "down";

        }


        // A new direction starts its walk from the first frame.
        if (!lastDirection.equals(currentDirection)) {
            currentFrame = 0;
        } else {
            // Cycles 0, 1, 2, 0 while the direction holds.
            currentFrame = (currentFrame + 1) % 3;
        }


    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        try {

            // The frame changes only on draws where the actor has moved, so a still actor keeps
            // its last frame.
            if ((oldx != getX()) | (oldy != getY())) {
                changeCurrentFrame();
                oldx = getX();
                oldy = getY();

            }

            try {
                // Region indices are frame plus one, so 1 to 3; a failed draw logs the direction
                // and frame and draws nothing.
                batch.draw(
                        atlas.findRegion(currentDirection, currentFrame + 1),
                        getX(),
                        getY(),
                        getOriginX(),
                        getOriginY(),
                        getWidth(),
                        getHeight(),
                        getScaleX(),
                        getScaleY(),
                        getRotation());
            } catch (Exception e) {
                Gdx.app.log("error", currentDirection + " " + currentFrame);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void setPosition(float x, float y) {
        // Recording the new position as the old one means the next draw sees no movement and the
        // frame stays put.
        oldx = x;
        oldy = y;
        super.setPosition(x, y);
    }

}
