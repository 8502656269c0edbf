/*
 * Models the player's hero: its hit points, attack, carried items and totem, plus the on-screen HP
 * and attack labels and a Backpack actor that mirrors the item list. Every change to the items or
 * to the totem flag rebuilds the backpack through updateBackpack, and each real HP change animates
 * the HP label. Health changes go through the game's current variant, and adding an item attaches
 * its touch listeners through it too, so setGame must run before setHp, addItem or
 * SetBeginningParameters. The saved state is hp, attack, items, totem and the totem flag, handled
 * by the Json hooks.
 */
package cyleren.and.zimp.gamemodel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;

import cyleren.and.zimp.gamemodel.tile.Tile;
import cyleren.and.zimp.resource.Assets;
import cyleren.and.zimp.resource.GetText;
import cyleren.and.zimp.resource.Size;
import cyleren.and.zimp.ui.ActorLabel;
import cyleren.and.zimp.zimp;

public class Hero extends SpriteActor implements Json.Serializable {

    /**
     * Set only by setGame; setHp and Item.addTouchListener both read its CurrentVariant.
     */
    private zimp Game;
    private int hp, attack;
    public ActorLabel attackLabel;
    public Label hplabel;
    /**
     * Every carried item, the fist included; the backpack shows only a filtered view of it.
     */
    private ArrayList<Item> hItems;
    private boolean totemReceived;
    public Backpack backpack = new Backpack();
    public Item totem = new Item(ItemType.totem);

    public Hero() {
        super(Assets.Hero);
        setWidth(Size.HeroWidth);
        setHeight(Size.HeroHeight);
        this.attackLabel = new ActorLabel(GetText.getString("HP") + ":" + this.hp, Assets.uiFont);
        this.hplabel = new Label(GetText.getString("HP") + ":" + this.hp, Assets.hudLabelStyleHP);
        this.hplabel.getStyle().fontColor = Assets.hpLabelColor;
        hItems = new ArrayList<Item>();
    }

    /**
     * Fades the label out over one second in the given colour, swaps in the new value while it is
     * invisible, fades it back in over two seconds, then restores the normal HP colour. The value
     * is captured as newhp, so the text shows the hp from the time of the call.
     */
    private void addActionHpLabel(final int newhp, Color fontColor) {
        hplabel.getStyle().fontColor = fontColor;
        hplabel.addAction(Actions.sequence(
                Actions.fadeOut(1), //затухание
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        ((Label) getActor()).setText(GetText.getString("HP") + ":" + newhp);
                        return true;
                    }
                },
                Actions.fadeIn(2), //появление
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        ((Label) getActor()).getStyle().fontColor = Assets.hpLabelColor;
                        return true;
                    }
                }));
    }

    /**
     * Rebuilds the backpack from scratch: every item but the fist, then the totem if received.
     * Clearing first keeps repeated calls from listing an actor twice.
     */
    private void updateBackpack() {
        backpack.clear();
        for (Item item : hItems) {
            if (item.getType() != ItemType.fist) {
                backpack.addActor(item);
            }
        }
        if (TotemReceived()) {
            backpack.addActor(totem);
        }
    }

    public Item GetItemByType(ItemType type) {
        for (Item item : getItems()) {
            if (item.getType() == type)
                return item;
        }
        return null;
    }

    public boolean ItemTypeOwner(ItemType type) {
        for (Item item : hItems) {
            if (item.getType() == type)
                return true;
        }
        return false;
    }

    /**
     * Starts a new run with attack 1, 6 hp (after the variant's cap), only the fist and no totem;
     * setGame must already have run because setHp and addItem use the game.
     */
    public void SetBeginningParameters() {
        setAttack(1);
        setHp(6);
        hItems.clear();
        addItem(new Item(ItemType.fist));
        setTotemReceived(false);
        updateBackpack();
    }

    public void SetPosition(Tile square) {
        //'square' is the cell where the hero is positionned
        setPosition(square.getX() + 0.54999995f, square.getY() + 0.42499998f);
    }

    public boolean TotemReceived() {
        return this.totemReceived;
    }

    public void addItem(Item newItem) {
        hItems.add(newItem);
        newItem.addTouchListener(newItem.getType(), this);
        //updatear el backpack
        updateBackpack();
    }

    /**
     * The fist counts too, with its default weight of 1: a fist plus a machete gives 2.
     */
    public int calculateItemsWeight() {
        int sum = 0;
        for (Item item : getItems()) {
            sum += item.getWeight();
        }
        return sum;
    }

    public Item findItem(ItemType type) {
        for (Item item : getItems()) {
            if (item.getType() == type)
                return item;
        }
        return null;
    }

    public int getAttack() {
        return attack;
    }

    public zimp getGame() {
        return Game;
    }

    public int getHp() {
        return hp;
    }

    public ArrayList<Item> getItems() {
        return hItems;
    }

    /**
     * Leaves out the fist and any zero-weight item; with default weights that also drops provision
     * and fuel.
     */
    public ArrayList<Item> getItemsWithoutFist() {
        ArrayList<Item> items = new ArrayList<Item>();
        for (Item itm : hItems) {
            if (itm.getType() != ItemType.fist && itm.getWeight() != 0) {
                items.add(itm);
            }
        }
        return items;
    }


    public Vector2 getPositionBasedOnTile(Tile tile) {
        return new Vector2(tile.getX() + 0.54999995f, tile.getY() + 0.42499998f);
    }

    /**
     * Melee items always count. A chainsaw counts only while it has fuel left, so one at 0 fuel
     * drops out. Oil and gasoline count only while a candle is also carried. With a fist, a
     * chainsaw at 0 fuel, oil and a candle, the result is the fist and the oil.
     */
    public ArrayList<Item> getWeapons() {
        ArrayList<Item> weapons = new ArrayList<Item>();
        for (Item item : hItems) {
            boolean isWeapon = item.getType() == ItemType.boardwithnails;
            isWeapon |= item.getType() == ItemType.golfclub;
            isWeapon |= item.getType() == ItemType.grislyfemur;
            isWeapon |= item.getType() == ItemType.machete;
            isWeapon |= item.getType() == ItemType.fist;
            if (isWeapon) {
                weapons.add(item);
            }
            if (item.getType() == ItemType.chainsaw) {
                if (item.getFuel() > 0) {
                    weapons.add(item);
                }
            }
            if (ItemTypeOwner(ItemType.candle)) {
                boolean isCandleWeapon = item.getType() == ItemType.oil;
                isCandleWeapon |= item.getType() == ItemType.gasoline;
                if (isCandleWeapon) {
                    weapons.add(item);
                }
            }
        }
        return weapons;
    }

    /**
     * hp and attack are written straight into the fields, so no HP animation runs and the labels
     * are set directly instead. Restored items get no touch listeners until setGame attaches them.
     */
    @Override
    public void read(Json json, JsonValue jsonData) {
        json.readField(this, "hp", jsonData);
        json.readField(this, "attack", jsonData);
        json.readField(this, "hItems", jsonData);
        json.readField(this, "totem", jsonData);
        json.readField(this, "totemReceived", jsonData);
        attackLabel.setLabelText(GetText.getString("Att") + ":" + this.attack);
        hplabel.setText(GetText.getString("HP") + ":" + this.hp);
        updateBackpack();
    }

    public void removeItem(Item item) {
        hItems.remove(item);
        this.updateBackpack();
    }

    public void setAttack(int attack) {
        this.attack = attack;
        this.attackLabel.setLabelText(GetText.getString("Att") + ":" + this.attack);
    }

    /**
     * Also attaches touch listeners to items already held, such as those restored by read.
     */
    public void setGame(zimp Game) {
        this.Game = Game;
        for (Item item : hItems) {
            item.addTouchListener(item.getType(), this);
        }
    }

    /**
     * The requested value is first capped by the current variant. The colour is chosen against the
     * old hp, and nothing animates when the capped value equals it. From hp 4, setHp(6) turns the
     * label green and animates it to 6; from 6, setHp(3) turns it red.
     */
    public void setHp(int hp) {
        hp = this.Game.CurrentVariant.CorrectHealthCap(hp);
        Color fontColor = this.hp < hp ? Color.GREEN : Color.RED;
        if (this.hp != hp) {
            this.hp = hp;
            addActionHpLabel(hp, fontColor);
        }
    }

    /**
     * Keeps the given list itself as the item list; no touch listeners are added here.
     */
    public void setItems(ArrayList<Item> items) {
        hItems = items;
        updateBackpack();
    }

    public void setTotemReceived(boolean totemReceived) {
        this.totemReceived = totemReceived;
        updateBackpack();
    }

    @Override
    public void write(Json json) {
        json.writeField(this, "hp");
        json.writeField(this, "attack");
        json.writeField(this, "hItems");
        json.writeField(this, "totem");
        json.writeField(this, "totemReceived");
    }

}
