/*
 * Lines up added actors in a row along x: each new child is placed at the number of children
 * before it times its own width, so with width 32 the third actor lands at x = 64.
 */
package cyleren.and.zimp.gamemodel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Backpack extends Group {
    @Override
    public void addActor(Actor actor) {
        int shift = getChildren().size;
        super.addActor(actor);
        actor.setPosition(shift * actor.getWidth(), 0);
    }
}
