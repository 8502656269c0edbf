/*
 * A dialog panel with a translucent background, a header and an optional source line, each
 * spanning three columns. Buttons are then added into the row that follows. Each add method sizes
 * its buttons, adds each one with padding to the same row, and packs the table again.
 * setBaseLabels clears everything, buttons included, and rebuilds only the labels, so buttons must
 * be added again after it.
 */
package cyleren.and.zimp.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;

import cyleren.and.zimp.resource.Assets;
import cyleren.and.zimp.resource.Size;

public class zimpDialogTable extends Table {
    private Label header;
    private Label source;

    public zimpDialogTable(String Header, String Source){
        super();
        this.setBackground(new TextureRegionDrawable( Assets.Tools.findRegion("panel1")));
        // Sets the table's own alpha, which fades the background and every child drawn through it.
        this.getColor().a = 0.85f;
        this.defaults().space(10);
        this.defaults().center();
        header = new Label(Header,Assets.hudLabelStyle);
        source = new Label(Source, Assets.hudLabelStyle);
        this.add(header).colspan(3).center().expandX().padTop(20).padLeft(20).padRight(20);
        this.row();
        // The source row appears only when Source is non-empty, so the buttons then go directly
        // under the header.
        if (!Source.isEmpty()) {
            this.add(source).colspan(3).center().expandX().padLeft(20).padRight(20);
            this.row().center();
        }
        this.setTransform(true);
        this.pack();


    }

    public void addButtons(ArrayList<TextButton> buttons){
        for (Actor b : buttons){
            this.add(b).pad(20);
        }
        this.setTransform(true);
        this.pack();
    }

    public void addImageButtons(ArrayList<ImageButton> buttons){
        for (ImageButton b : buttons){
            // The size is set on the button before adding, so the cell picks it up when the table
            // is packed.
            b.setHeight(Size.itemButtonSize);
            b.setWidth(Size.itemButtonSize);
            this.add(b).pad(20);
        }
        this.setTransform(true);
        this.pack();
    }

    public void addImageTextButtons(ArrayList<ImageTextButton> buttons){
        for (Actor b : buttons){
            b.setHeight(Size.itemButtonSize);
            b.setWidth(Size.itemButtonSize);
            this.add(b).pad(20);
        }
        this.setTransform(true);
        this.pack();
    }


    public void addZimpImageButtons(ArrayList<zimpImageButton> buttons){
        for (zimpImageButton b : buttons){
            b.setImageSize(Size.itemButtonSize);
            // The left padding scales with the button size; a size of 90 gives 30.
            this.add(b).pad(10).center().padLeft(Size.itemButtonSize / 3f);
        }
        this.setTransform(true);
        this.pack();
    }

    public void setBaseLabels(String Header, String Source){
        this.clear();
        this.setBackground(new TextureRegionDrawable( Assets.Tools.findRegion("panel1")));
        this.defaults().space(10);
        this.defaults().center();
        header = new Label(Header,Assets.hudLabelStyle);
        source = new Label(Source, Assets.hudLabelStyle);
        this.add(header).colspan(3).center().expandX().padTop(20).padLeft(20).padRight(20);
        this.row().center();
        // Same rule as the constructor, except that the header row here is always started with
        // row().center().
        if (!Source.isEmpty()) {
            this.add(source).colspan(3).center().expandX().padLeft(20).padRight(20);
            this.row().center();
        }
        this.setTransform(true);
        this.pack();
    }


}
