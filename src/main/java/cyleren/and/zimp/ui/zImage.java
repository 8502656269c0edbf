/*
 * An Image that also draws a number glyph from the Numbers atlas near its lower right corner,
 * tinted red. The constructor looks up the region named by the label and takes its aspect ratio
 * from it. The glyph height is set to 30% of the image height, and the width follows from that
 * ratio.
 */
package cyleren.and.zimp.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import cyleren.and.zimp.resource.Assets;

//Image with possibility to write text to this image manually

    public class zImage extends Image {
        String lbl;
        float nWidth;
        float nHeight;

        public zImage(Drawable region, String lbl) {
            super(region);
            // A null label becomes ""; an empty label leaves the field null. draw skips the number
            // in both cases.
            if (lbl==null) this.lbl = "";
            if (lbl != null && !lbl.isEmpty()) {
                this.lbl = lbl;
                TextureRegion t = Assets.Numbers.findRegion(this.lbl);
                nWidth = t.getRegionWidth();
                nHeight = t.getRegionHeight();
                // For a 20x30 region, k = 1.5; with an image height of 10, nHeight = 3 and nWidth
                // = 2. The height is read once here, so later resizing does not rescale the glyph.
                float k = nHeight/nWidth;
                nHeight  = this.getHeight() * 0.3f;
                nWidth = nHeight/k;
            }
        }

        @Override
        public void draw(Batch batch, float alpha) {
            super.draw(batch, alpha);
            if (lbl!=null && !lbl.isEmpty()) {
                // Red tint for the number only, faded with the image. It is set back to white once
                // the number is drawn.
                batch.setColor(1f, 0f, 0f, getColor().a * alpha);
                TextureAtlas.AtlasRegion t = Assets.Numbers.findRegion(this.lbl);
                // The glyph sits at 80% of the width and 10% of the height from the image's
                // corner.
                batch.draw(t,
                        this.getX() + 0.8f * this.getWidth(),
                        this.getY() + 0.1f * this.getHeight(),
                        this.getOriginX(), this.getOriginY(),
                        nWidth,
                        nHeight,
                        this.getScaleX(), this.getScaleY(), this.getRotation());
                batch.setColor(Color.WHITE);
            }
        }
    }
