/*
 * A scene2d actor that draws one string with a BitmapFont at its position, with its size taken
 * from the text's measured bounds.
 */
package cyleren.and.zimp.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorLabel extends Actor {
    private BitmapFont fnt;
    private String labelText;

    public ActorLabel(String LabelText, BitmapFont fnt){
        // The font is set before the text because setLabelText measures with it.
        this.setFnt(fnt);
        this.setLabelText(LabelText);
    }

    public void draw(Batch batch, float parentAlpha){
        super.draw(batch, parentAlpha);
        // Tints the font with the actor's colour and alpha, then gives the shared font its own
        // colour back.
        Color fontColor = fnt.getColor().cpy();
        fnt.setColor(fontColor.r * getColor().r, fontColor.g * getColor().g, fontColor.b * getColor().b, fontColor.a * getColor().a * parentAlpha);
        fnt.draw(batch, labelText, this.getX(), this.getY() );
        fnt.setColor(fontColor);
    }

    public BitmapFont getFnt() {
        return fnt;
    }

    public String getLabelText() {
        return labelText;
    }

    public void setFnt(BitmapFont fnt) {
        this.fnt = fnt;
    }

    /**
     * The bounds are measured only here, so swapping the font later does not resize the actor.
     */
    public void setLabelText(String labelText) {
        this.labelText = labelText;
        BitmapFont.TextBounds tb = fnt.getBounds(this.getLabelText());
        this.setBounds(this.getX(),this.getY(),tb.width,tb.height);
    }
}
