/*
 * Shared constants: sound keys passed to Assets.PlaySound, asset file paths, font and skin names,
 * preference key strings, score bonus values and a four-direction step table. Every field is
 * final, and none is reassigned here.
 */
package cyleren.and.zimp.resource;

public class zConst
{
	private static final int bonusTime = 20;
	private static final int bonusTilesRevealed = 7;
	private static final int bonusZombieKilled = 10;
	private static final int bonusItemsReceived = 4;
	private static final float bonusWin = 1.5f;
	public static final int zombieNumberAfterBreakWall = 3;

	public static final String PathToMusic = "snd/maintheme.ogg";

	/**
	 * Each sfx string is a lookup key handed to Assets.PlaySound, as ExtraScreen does with
	 * sfxGetHealth, so changing one changes which sound a caller asks for.
	 */
	public final static String sfxRunOutdoor = "sfxrunoutdoor";
	public final static String sfxRunIndoor = "sfxrunindoor";
	public final static String sfxPain = "sfxpain";
	public final static String sfxGetItem = "sfxgetitem";
	public final static String sfxCard = "sfxcard";
	public final static String sfxHit = "sfxhit";
	public final static String sfxZombie = "sfxzombie";
	public final static String sfxShoot = "sfxshoot";
	public final static String sfxClick = "sfxclick";
	public final static String sfxGetHealth = "sfxgethealth";
	public final static String sfxYouLose = "sfxyoulose";

	public static final String PATH_NUMBERS = "numbers.txt";
	public final static String PATH_TOOLS = "tools.txt";
	public final static String PATH_HERO = "hero.txt";
	public final static String PATH_ITEMS = "items.txt";
	public final static String PATH_DEVELOPMENT ="development.txt";
	public final static String PATH_BACS ="bg.txt";
	public final static String PATH_SmallBACS ="bg_small.txt";
	public final static String PATH_OUTDOOR = "outdoor.txt";
	public final static String PATH_INDOOR = "indoor.txt";

	public static final String PATH_RUFONT ="proxima.ttf";
	public static final String PATH_ENGFONT="after_disaster.ttf";
	public static final String PATH_UISKIN="uiskin.json";

	public static final float messageDelay = 1f;

	public static final String appPackage="cyleren.and.zimp";

	/**
	 * These strings are keys in stored preferences; changing one leaves data saved under the old
	 * key unread.
	 */
	public final static String PreferenceShortName =  "zimp";
	public final static String PreferenceTryToResolveTileForReward="preferencetrytoresolvetileforreward";
	public final static String PreferenceTryToResolveTotem="preferencetrytoresolvetotem";
	public static final String PreferenceLastPhase ="preferencelastphase";
	public static final String PreferenceCurrentPhase ="preferencecurrentphase";
	public static final String PreferenceCurrentDevelopmentCard ="preferencecdc";
	public static final String PreferenceItemRevealed ="preferenceitemrevealed";
	public static final String PreferenceZombieKilled ="preferencezombiekilled";
	public static final String PreferenceTimer ="preferencetimer";
	public static final String PreferenceHero ="preferencehero";
	public static final String PreferenceVariant ="preferencevariant";
	public static final String PreferenceBoard ="prefenceboard";
	public static final String PreferenceDeck ="preferencedeck";

	/**
	 * dX and dY pair by index into four unit steps: 0 is (1,0), 1 is (0,1), 2 is (-1,0) and 3 is
	 * (0,-1). Each index turns a quarter from the one before, so index i and (i + 2) % 4 point
	 * opposite ways, for example 1 and 3.
	 */
	public final static int[]  dX=  new int[]{1, 0,-1, 0};
	public final static int[]  dY=  new int[]{0, 1, 0,-1};
	public static final int EndOfGame=23;
}
