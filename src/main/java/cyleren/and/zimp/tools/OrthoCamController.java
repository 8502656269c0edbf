/*
 * Handles input for the board view. Escape or Back returns to the main screen, and dragging pans
 * the orthographic camera. On each drag event the current and previous touch points are
 * unprojected into world space and their difference is applied to the camera. The move is applied
 * only if the shifted view rectangle still overlaps the hero's tile. last holds the previous
 * screen point, and touchUp resets it so that each drag starts fresh.
 */
package cyleren.and.zimp.tools;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import cyleren.and.zimp.zimp;

public class OrthoCamController extends InputAdapter {

    final OrthographicCamera camera;
    final Vector3 curr = new Vector3();
    /**
     * (-1,-1,-1) marks that no drag is in progress.
     */
    final Vector3 last = new Vector3(-1, -1, -1);
    final Vector3 delta = new Vector3();
    zimp Game;

    public OrthoCamController(OrthographicCamera camera, zimp G) {
        this.camera = camera;
        Game = G;
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
            Game.setScreen(Game.eMainScreen);
        }
        // Reports every key as handled, not only Escape and Back.
        return true;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        camera.unproject(curr.set(x, y, 0));
        // The first drag event after a touch-up only records the point.
        if (!(last.x == -1 && last.y == -1 && last.z == -1)) {
            camera.unproject(delta.set(last.x, last.y, 0));
            // delta is last minus current in world units: moving the finger right by 10 units
            // gives delta.x = -10, so the view follows the finger.
            delta.sub(curr);
            Vector3 possibleNewCamPosition = new Vector3(camera.position);
            possibleNewCamPosition.add(delta.x, delta.y, 0);
            Rectangle possibleNewCamRect = new Rectangle();
            Rectangle rgHuman = new Rectangle(Game.gBoard.getHumanLocation().getX(), Game.gBoard.getHumanLocation().getY(), Game.gBoard.getHumanLocation().getWidth(), Game.gBoard.getHumanLocation().getHeight());
            // the camera may only move while the hero's tile stays in view
            boolean intersect = Intersector.intersectRectangles(new Rectangle(possibleNewCamPosition.x - camera.viewportWidth / 2, possibleNewCamPosition.y - camera.viewportHeight / 2, camera.viewportWidth - 1, camera.viewportHeight - 1), rgHuman, possibleNewCamRect);
            if (intersect) {
                camera.position.add(delta.x, delta.y, 0);
            }
            else
                return false;
        }
        last.set(x, y, 0);
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        last.set(-1, -1, -1);
        return false;
    }
}
