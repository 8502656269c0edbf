/*
 * Holds one development-card event: its kind, a zombie count, a health amount and an optional
 * health text, saved and loaded through libGDX Json.
 */
package cyleren.and.zimp.gamemodel.deck;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class DevEvent implements Json.Serializable {

    private int healthNumber;
    private String healthstring;
    private TypeDevEvent type;
    private int zombieNumber;

    public int getHealthNumber() {
        return healthNumber;
    }

    public String getHealthstring() {
        return healthstring;
    }

    public TypeDevEvent getType() {
        return type;
    }

    public int getZombieNumber() {
        return zombieNumber;
    }

    @Override
    public void read(Json json, JsonValue jsonData) {

        // valueOf is case-sensitive, so the saved type must be exactly item, zombies or
        // eventHealth; the type and both number keys are required.
        type = TypeDevEvent.valueOf(jsonData.getString("type"));
        zombieNumber = jsonData.getInt("zombieNumber");
        healthNumber = jsonData.getInt("healthNumber");
        // healthstring is optional on load and stays null when absent, though write always emits
        // it.
        if(jsonData.has("healthstring")) healthstring = jsonData.getString("healthstring");


    }

    public void setHealthNumber(int healthNumber) {
        this.healthNumber = healthNumber;
    }

    public void setHealthstring(String healthstring) {
        this.healthstring = healthstring;
    }

    public void setType(TypeDevEvent type) {
        this.type = type;
    }

    public void setZombieNumber(int zombieNumber) {
        this.zombieNumber = zombieNumber;
    }

    @Override
    public void write(Json json) {

        json.writeValue("type", type.toString());
        json.writeValue("zombieNumber", zombieNumber);
        json.writeValue("healthNumber", healthNumber);
        json.writeValue("healthstring", healthstring);


    }
}
