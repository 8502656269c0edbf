/*
 * Draws a development card as a scene2d actor and holds its three timed events and its item. The
 * card is sized from the screen and the atlas. Its time value selects which event getCurrentEvent
 * returns and where draw places a checkbox marker. Resolve scales the card up around its centre,
 * and read and write save the events, item and texture name, but not time.
 */
package cyleren.and.zimp.gamemodel.deck;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import cyleren.and.zimp.gamemodel.ItemType;
import cyleren.and.zimp.resource.Assets;
import cyleren.and.zimp.resource.Size;

public class DevelopmentCard extends Actor implements Json.Serializable {

    /**
     * event9, event10 and event11 are the events returned for time 21, 22 and 23 respectively.
     */
    public DevEvent event10;
    public DevEvent event11;
    public DevEvent event9;
    private ItemType item;
    public String sTexture;

    /**
     * 0 means no event is marked; draw and getCurrentEvent act only on 21, 22 or 23.
     */
    private int time = 0;


    public DevelopmentCard() {

        // One camera unit in pixels; the card is 1.5 units wide, and its height keeps the aspect
        // ratio of the development1 region.
        float width = Gdx.graphics.getWidth() / Size.CameraWidth;

        setWidth(width * 1.5f);
        float mult = (float) Assets.Development.findRegion("development1").originalHeight / Assets.Development.findRegion("development1").originalWidth;
        setHeight((getWidth()) * mult);

        // Centring the origin makes the scale-up in Resolve grow from the middle of the card.
        setOriginX(getWidth() / 2f);
        setOriginY(getHeight() / 2f);


    }

    public void Resolve() {
        addAction(Actions.sequence(Actions.scaleTo(2f, 2f, 0.3f)));
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {

        batch.draw(Assets.Development.findRegion(sTexture), getX(), getY(),
                getOriginX(), getOriginY(),
                getWidth(), getHeight(),
                getScaleX(), getScaleY(),
                getRotation());

        if (time != 0) {

            // The marker is a square 15% of the card height, and it is scaled along with the card.
            float size = getHeight() * 0.15f;

            if (time == 21) {
                // Offsets are multiplied by the scale so the marker stays on the same spot while
                // the card grows, e.g. a 100-wide card puts it 30 px right at scale 1 and 60 px
                // right at scale 2.
                float x = getWidth() * 0.3f * getScaleX();
                float y = getHeight() * 0.55f * getScaleY();

                batch.draw(Assets.Tools.findRegion("checkbox1"), getX() + x, getY() + y,
                        getOriginX(), getOriginY(),
                        size, size,
                        getScaleX(), getScaleY(),
                        getRotation());
            }

            if (time == 22) {
                float x = getWidth() * 0.6f * getScaleX();
                float y = getHeight() * 0.38f * getScaleY();

                batch.draw(Assets.Tools.findRegion("checkbox1"), getX() + x, getY() + y,
                        getOriginX(), getOriginY(),
                        size, size,
                        getScaleX(), getScaleY(),
                        getRotation());
            }

            if (time == 23) {
                float x = getWidth() * 0.3f * getScaleX();
                float y = getHeight() * 0.15f * getScaleY();

                batch.draw(Assets.Tools.findRegion("checkbox1"), getX() + x, getY() + y,
                        getOriginX(), getOriginY(),
                        size, size,
                        getScaleX(), getScaleY(),
                        getRotation());
            }


        }
    }

    public DevEvent getCurrentEvent(int time) {
        DevEvent EventReturn = null;
        // Times other than 21, 22 and 23 match no case and return null.
        switch (time) {
            case 21: {
                EventReturn = event9;

            }
            break;

            case 22: {
                EventReturn = event10;

            }
            break;

            case 23: {
                EventReturn = event11;

            }
            break;

        }
        return EventReturn;
    }

    public ItemType getItem() {
        return item;
    }

    public String getSavedString() {
        return null;
    }

    public int getTime() {
        return time;
    }

    @Override
    public void read(Json json, JsonValue jsonData) {

        // item is parsed by constant name with valueOf, so the saved text must match an ItemType
        // constant exactly.
        item = ItemType.valueOf(jsonData.getString("item"));

        json.readField(this, "event9", jsonData);
        json.readField(this, "event10", jsonData);
        json.readField(this, "event11", jsonData);
        json.readField(this, "sTexture", jsonData);

    }

    public void setItem(ItemType item) {
        this.item = item;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public void write(Json json) {


        json.writeField(this, "event9");
        json.writeField(this, "event10");
        json.writeField(this, "event11");
        json.writeValue("item", item.toString());
        json.writeValue("sTexture", sTexture);


    }
}
