/*
 * Keeps player settings in static fields and moves them to and from the libGDX preferences store
 * named by prefName. loadPreferences fills the fields from stored values or defaults, and
 * savePreferences writes them back and flushes. On load, music volume goes through setMusicVolume,
 * which also applies it to Assets.menuMusic, so that music must already exist when loadPreferences
 * runs.
 */
package cyleren.and.zimp.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import cyleren.and.zimp.variants.RulesVariants;

public class ZimpPreferences
{

	public static final String prefName = "cyleren.and.zimp.prefs";

	public static float sfxVolume = 0.0f;
	public static float musicVolume = 0.0f;
	public static RulesVariants GameVariant = RulesVariants.Vanilla;

	public static boolean mute;

	// static method to load preferences
	public static void loadPreferences()
	{
		Preferences prefs = Gdx.app.getPreferences(prefName);

		// load SFX volume from preferences, or default value
		if (prefs.contains("sfxVolume"))
		{
			sfxVolume = prefs.getFloat("sfxVolume");
		} else
		{
			sfxVolume = 0.4f;
		}

		// load music volume from preferences, or default value
		if (prefs.contains("musicVolume"))
		{
			setMusicVolume(prefs.getFloat("musicVolume"));
		} else
		{
			musicVolume = 0.4f;
			setMusicVolume(musicVolume);
		}


		String s = prefs.getString("GameVariant");
		try
		{

			if (!s.isEmpty())
			{
				// valueOf throws for a name with no matching constant, and the catch turns that
				// into Vanilla.
				GameVariant = RulesVariants.valueOf(s);
			} else
			{
				GameVariant = RulesVariants.Vanilla;
			}
		} catch (Exception ex)
		{
			GameVariant = RulesVariants.Vanilla;
		}

	}

	// save preferences to flush
	public static void savePreferences()
	{
		Preferences prefs = Gdx.app.getPreferences(prefName);

		String s = GameVariant.toString();

		prefs.putFloat("sfxVolume", sfxVolume);
		prefs.putFloat("musicVolume", musicVolume);
		prefs.putString("GameVariant", s);

		// Without flush the puts are not written to storage.
		prefs.flush();
	}

	public static void setMusicVolume(float musicVolume)
	{
		ZimpPreferences.musicVolume = musicVolume;
		Assets.menuMusic.setVolume(ZimpPreferences.musicVolume);
	}


}
