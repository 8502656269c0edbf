/*
 * Shows the clock as the stored hour plus minutes worked out from how many development cards
 * remain. The width is measured once from "21:00" at construction. SetBeginningParameters puts the
 * hour back to 21.
 */
package cyleren.and.zimp.gamemodel;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import cyleren.and.zimp.resource.Assets;
import cyleren.and.zimp.zimp;

public class GameTimer extends Actor {

    private int time;
    private zimp Game;

    public GameTimer(int hour, zimp g) {
        this.setTime(hour);
        this.Game = g;
        this.setWidth(Assets.systemFont.getBounds("21:00").width);
    }

    public void SetBeginningParameters() {
        this.time = 21;
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // Each card drawn from seven adds 9 minutes, zero-padded. For example, 4 cards left gives
        // (7 - 4) × 9 = 27, shown as "21:27".
        String min = String.format("%02d", (7 - Game.currentDeck.developmentDeck.size()) * 9);
        Assets.systemFont.draw(batch, this.time + ":" + min, this.getX(), this.getY());
        super.draw(batch, alpha);
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

}
