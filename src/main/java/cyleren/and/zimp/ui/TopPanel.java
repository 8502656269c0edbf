/*
 * A table holding one centred, wrapping label for info text, drawn at one hundredth of its size.
 * Both setters rebuild the table from scratch with a new label. reset drops the old label and the
 * table settings, so alignment, scale and transform are applied again each time.
 */
package cyleren.and.zimp.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

import cyleren.and.zimp.resource.Assets;
import cyleren.and.zimp.zimp;

public class TopPanel extends Table {
    zimp Game;
    Label infoLabel;

    public TopPanel(zimp G,String InfoLabelText) {
        super();
        Game = G;
        this.align(Align.center);
        infoLabel = new Label(InfoLabelText,Assets.lStyle);
        infoLabel.setWrap(true);
        infoLabel.setAlignment(Align.center);
        // The scale only takes effect because setTransform(true) is enabled on the next line.
        this.setScale(0.01F);
        this.setTransform(true);
        this.add(infoLabel).fill().center();
        infoLabel.toFront();
        this.pack();
    }

    public void SetInfoLabelText(String Default) {
        // Without reset the new label would be added beside the old one.
        this.reset();
        this.align(Align.center);
        infoLabel = new Label(Default,Assets.lStyle);
        infoLabel.setWrap(true);
        infoLabel.setAlignment(Align.center);
        this.setScale(0.01F);
        this.setTransform(true);
        this.add(infoLabel).fill().center();
        infoLabel.toFront();
        this.pack();
    }

    /**
     * Does the same as SetInfoLabelText.
     */
    public void setTextLabel(String text) {
        this.reset();
        this.align(Align.center);
        infoLabel = new Label(text,Assets.lStyle);
        infoLabel.setWrap(true);
        infoLabel.setAlignment(Align.center);
        this.setScale(0.01F);
        this.setTransform(true);
        this.add(infoLabel).fill().center();
        infoLabel.toFront();
        this.pack();
    }

}
