/*
 * A click listener that plays the click sound and then runs the base ClickListener handling.
 */
package cyleren.and.zimp.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import cyleren.and.zimp.resource.Assets;

public class zClickListener extends ClickListener{

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Assets.PlaySound("sfxclick");
        super.clicked(event, x, y);
    }
}
