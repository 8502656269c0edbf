package cyleren.and.zimp.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import cyleren.and.zimp.resource.Assets;

public class zClickListener extends ClickListener{

    /**
     * The click sound plays before the superclass handles the click, on every click.
     */
    @Override
    public void clicked(InputEvent event, float vec31, float vec32) {
        Assets.PlaySound("sfxclick");
        super.clicked(event, vec31, vec32);
    }
}
