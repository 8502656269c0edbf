/*
 * Turns a game's counters and elapsed timer into points and keeps a persisted high-score table.
 * CalculateScore only computes a value. InsertHiScore builds a Score from the same game counters,
 * places it in ScoresList in descending order, trims the list to 20 entries and writes it through
 * Save. Load must run before InsertHiScore or Save, because ScoresList is null until Load assigns
 * it.
 */
package cyleren.and.zimp.hiscores;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;

import cyleren.and.zimp.zimp;

public class ScoreData {

    /**
     * Points per unit of each counter; bonusTime is paid per timer unit above 20, and bonusWin is
     * a flat amount.
     */
    public static final int bonusOpenedTile = 5;
    public static final int bonusItemRevealed = 3;
    public static final int bonusZombieKilled = 8;
    public static final int bonusTime = 15;
    public static final int bonusWin = 70;

    public static ArrayList<Score> ScoresList;

    //Calc current score
    public static int CalculateScore(zimp game, boolean win) {

        int itemsBonus = game.getZombieKilled() * ScoreData.bonusZombieKilled + game
                .getItemsRevealed() * ScoreData.bonusItemRevealed + game.gBoard.getOpenedTiles() * ScoreData.bonusOpenedTile;

        int time = game.Timer.getTime();

        // Example: 2 zombies, 3 items and 10 tiles give 16+9+50=75; a time of 50 adds
        // (50-20)*15=450, and a win adds 70, for 595 in total. A time under 20 makes the time part
        // negative.
        int timeBonus = (( time - 20) * bonusTime) + (win ? bonusWin : 0) + itemsBonus;
        // The cast truncates a fractional product toward zero, e.g. 595 * 1.5 = 892.5 becomes 892.
        int score = (int) ((timeBonus ) * game.CurrentVariant.ScoreMultiplicator());

        return score;
    }

    //Insert score into the hiscore list (kept sorted, highest first, at most 20 entries) and save
    public static void InsertHiScore(int hiscore,zimp game, boolean isWin) {

        Score scoreToInsert = new Score(hiscore);

        scoreToInsert.setItemrevealed(game.getItemsRevealed());
        scoreToInsert.setMonsterkilled(game.getZombieKilled());
        scoreToInsert.setOpenedtiles(game.gBoard.getOpenedTiles());
        scoreToInsert.setWin(isWin);

        if (ScoresList.size() != 0) {
            // Walks from the lowest score upward and inserts just below the first entry that is
            // strictly higher; with [100, 80, 50], a new 80 lands at index 1, ahead of the
            // existing 80.
            for (int i = ScoresList.size() - 1; i >= 0; i--) {
                if (ScoresList.get(i).GetScore() > scoreToInsert.GetScore()) {
                    ScoresList.add(i + 1, scoreToInsert);
                    // After one insertion the list holds at most 21 entries, so removing index 20
                    // drops only the lowest.
                    if (ScoresList.size()>20)
                        ScoresList.remove(20);
                    Save();
                    return;
                }
            }

            // No entry beats the new score, so it becomes the top.
            ScoresList.add(0,scoreToInsert);

            if (ScoresList.size()>20)
                ScoresList.remove(20);
            Save();
            return;
        }

        // An empty table needs no trimming.
        ScoresList.add(0,scoreToInsert);
        Save();
    }

    //Load hiscores from preferences storage
    public static void Load(){
        Preferences prefs = Gdx.app.getPreferences("zimp_hiscores");
        String strHiscores = prefs.getString("hiscores");

        // getString returns an empty string when the key is absent, so a first run starts with an
        // empty table.
        if (strHiscores.equals(""))
            ScoresList = new ArrayList<Score>();
        else{
            Json j = new Json();

            ScoresList =  j.fromJson(ArrayList.class,  strHiscores);
        }
        
    }

    //Save hiscores to Prefs storage
    public static void Save(){
        Preferences prefs = Gdx.app.getPreferences("zimp_hiscores");

        Json j = new Json();
        String strHiscores = j.toJson(ScoresList);

        prefs.putString("hiscores",strHiscores);
        // flush writes the change to persistent storage; without it the new table may not survive
        // the app closing.
        prefs.flush();
    }

}
