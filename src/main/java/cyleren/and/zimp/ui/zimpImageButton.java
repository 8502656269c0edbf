/*
 * A small table that stacks a zImage above a scaled-down label. When an item is given, the image
 * shows that item's modified attack as its number.
 */
package cyleren.and.zimp.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import cyleren.and.zimp.gamemodel.Item;
import cyleren.and.zimp.resource.Assets;
import cyleren.and.zimp.zimp;

public class zimpImageButton extends Table {
    private zImage img;
    private Label lbl;

    public zimpImageButton(Drawable region, String text, Item item, zimp Game) {
        super();
        String num = "";
        // Without an item, num stays empty and zImage draws no number.
        if (item!=null) num = num + item.getModifiedAttack(Game);
        img = new zImage(region,num);
        img.setWidth(1.4f);
        img.setHeight(1.4f);

        lbl = new Label(text,Assets.zimpTableLabelStyle);
        lbl.setFontScale(0.15f);
        this.defaults().center();
        this.add(img);
        this.row();
        this.add(lbl);
    }


    /**
     * Packing again lets the table fit the new image size.
     */
    public void setImageSize (float size){
        img.setSize(size, size);
        this.pack();
    }

}
