/*
 * An on-screen carried item: a type with attack, weight and, for a chainsaw, fuel, whose defaults
 * come from type-keyed tables at construction. Hero calls addTouchListener so that tapping a can
 * of soda heals and tapping gasoline refuels a chainsaw, and the current variant always adds its
 * own listener as well. Drawing uses the item atlas region named after the type, with the
 * chainsaw's fuel digit overlaid. The four fields are saved and restored by the Json hooks.
 */
package cyleren.and.zimp.gamemodel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import cyleren.and.zimp.resource.Assets;
import cyleren.and.zimp.resource.Size;
import cyleren.and.zimp.zimp;

public class Item extends Actor implements Json.Serializable {

    private int attack, fuel, weight;
    private ItemType type;

    public Item(ItemType type) {
        setType(type);
        setWidth(Size.ItemSize);
        setHeight(Size.ItemSize);

        if (getType() == ItemType.chainsaw) {
            fuel = 2;
        } else {
            fuel = 0;
        }

        setDefaultAttack();
        setDefaultWeight();
    }

    /**
     * Used when restoring from Json; type is still null here, so the defaults give attack 0 and
     * weight 1 until read overwrites all four fields.
     */
    public Item() {
        setWidth(Size.ItemSize);
        setHeight(Size.ItemSize);

        setDefaultAttack();
        setDefaultWeight();
    }

    /**
     * Attack bonus by type; unlisted types, the fist and the candle among them, keep 0.
     */
    private void setDefaultAttack(){
        attack = 0;

        if(getType() == ItemType.chainsaw)
            attack = 3;

        if (getType() == ItemType.machete)
            attack = 2;

        if (getType() == ItemType.boardwithnails)
            attack = 1;

        if (getType() == ItemType.golfclub)
            attack = 1;

        if (getType() == ItemType.grislyfemur)
            attack = 1;

        if (getType() == ItemType.gasoline)
            attack = 6;

        if (getType() == ItemType.oil)
            attack = 6;
    }

    /**
     * Every item weighs 1 except provision and fuel, which weigh 0.
     */
    private void setDefaultWeight(){
        setWeight(1);

        if (getType() == ItemType.provision)
            setWeight(0);

        if (getType() == ItemType.fuel)
            setWeight(0);
    }

    /**
     * The type argument picks which effect listener is added. The variant's listener is added for
     * any type, and adding it needs the hero's game to be set.
     */
    public void addTouchListener(ItemType type, final Hero hero) {
        if (type == ItemType.canofsoda) {
            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Removes the can, then heals 2; the gain still passes through the variant's
                    // cap in setHp.
                    Item current = (Item) event.getTarget();
                    hero.removeItem(current);
                    hero.setHp(hero.getHp() + 2);
                    return true;
                }
            });
        }

        if (type == ItemType.gasoline) {
            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    // Gasoline is used up only when a chainsaw is held with fuel below its full 2.
                    // Otherwise the tap changes nothing but is still reported as handled.
                    Item chainsaw = hero.findItem(ItemType.chainsaw);
                    if ((chainsaw != null) && (chainsaw.getFuel() < 2)) {
                        Item current = (Item) event.getTarget();
                        hero.removeItem(current);
                        chainsaw.setFuel(2);
                    }
                    return true;
                }
            });
        }

        hero.getGame().CurrentVariant.AddTouchListener(this);

    }

    /**
     * Lowers fuel by one; at 0 a chainsaw no longer appears in Hero.getWeapons.
     */
    public void decreaseFuel() {
        setFuel(getFuel() - 1);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(
                Assets.Items.findRegion(type.toString()),
                getX(),
                getY(),
                getOriginX(),
                getOriginY(),
                getWidth(),
                getHeight(),
                getScaleX(),
                getScaleY(),
                getRotation());

        // Overlays the fuel count as a red digit, a quarter of the item wide and half of it tall,
        // placed 2.7 digit widths in. A 40 by 40 item gets a 10 by 20 digit at x+27. The batch
        // colour is reset to white afterwards so later draws are not tinted.
        if (type == ItemType.chainsaw) {
            batch.setColor(Color.RED);
            float fuelWidth = 0.25f * getWidth();
            float fuelHeight = 0.5f * getHeight();
            batch.draw(Assets.Numbers.findRegion("" + fuel), 2.7f * fuelWidth + getX(), getY(), getOriginX(), getOriginY(), fuelWidth, fuelHeight,
                    getScaleX(), getScaleY(), getRotation());
            batch.setColor(Color.WHITE);
        }
    }

    public int getAttack() {
        return this.attack;
    }

    public int getFuel() {
        return fuel;
    }

    /**
     * Adds one to the base attack before the variant adjusts it: a machete's 2 becomes 3, and
     * CorrectModifiedAttack may then change that.
     */
    public int getModifiedAttack(zimp Game) {
        int attack = this.getAttack() + 1;
        attack = Game.CurrentVariant.CorrectModifiedAttack(attack, this.getType());
        return attack;
    }

    public ItemType getType() {
        return type;
    }

    public int getWeight() {
        return weight;
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        json.readField(this, "type", jsonData);
        json.readField(this, "fuel", jsonData);
        json.readField(this, "attack", jsonData);
        json.readField(this, "weight", jsonData);
    }

    public void setAttack(int attack) {
        this.attack = attack;
    }

    public void setFuel(int fuel) {
        this.fuel = fuel;
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public void write(Json json) {
        json.writeField(this, "type");
        json.writeField(this, "fuel");
        json.writeField(this, "attack");
        json.writeField(this, "weight");
    }
}
