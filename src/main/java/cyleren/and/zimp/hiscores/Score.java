/*
 * Holds one finished game's result: points, a date string, counts of items revealed, monsters
 * killed and tiles opened, and whether it was won. It converts itself to and from libGDX JSON
 * through write and read, which use the same keys, so writing and then reading an entry restores
 * every field.
 */
package cyleren.and.zimp.hiscores;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Score implements Json.Serializable {

	Date d = new Date();
		/**
		 * Shared by all instances; formats the day as year/month/day separated by slashes.
		 */
		private static DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

	private int score;
	private String date;
	private int itemrevealed;
	private int monsterkilled;
	private int openedtiles;
	private boolean win;

	/**
	 * Lets the JSON reader build an empty entry before calling read.
	 */
	public Score(){}

	public Score(int s) {
		score = s;
		// Stamps the current local day; the counters stay 0 and win stays false until the setters
		// run.
		Date d = new Date();
		date = Score.dateFormat.format(d);
	}

	public int GetScore() {
		return score;
	}

	public String getDate() {
		return date;
	}

	public int getItemrevealed() {
		return itemrevealed;
	}

	public int getMonsterkilled() {
		return monsterkilled;
	}

	public int getOpenedtiles() {
		return openedtiles;
	}

	public boolean isWin() {
		return win;
	}

	@Override
	public void read(Json json, JsonValue jsonData) {

		// score and date are read with no fallback value, unlike the counters below, which default
		// to 0 when their keys are absent.
		score = jsonData.getInt("score");
		date = jsonData.getString("date");
		setItemrevealed( jsonData.getInt("itemrevealed",0));
		setMonsterkilled( jsonData.getInt("monsterkilled",0));
		setOpenedtiles( jsonData.getInt("openedtiles",0));

		// Without the key, win keeps its prior value, which is false on a freshly built entry.
		if (jsonData.has("win")){
			setWin( jsonData.getBoolean("win"));
		}


	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setItemrevealed(int itemrevealed) {
		this.itemrevealed = itemrevealed;
	}

	public void setMonsterkilled(int monsterkilled) {
		this.monsterkilled = monsterkilled;
	}

	public void setOpenedtiles(int openedtiles) {
		this.openedtiles = openedtiles;
	}

	public void setWin(boolean win) {
		this.win = win;
	}

	@Override
	public void write(Json json) {
		json.writeValue("score", score);
		json.writeValue("date", date);
		json.writeValue("itemrevealed", getItemrevealed());
		json.writeValue("monsterkilled", getMonsterkilled());
		json.writeValue("openedtiles", getOpenedtiles());
		json.writeValue("win", win);
	}
}
