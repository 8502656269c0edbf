/*
 * Loads the game's shared resources and holds them in static fields. Atlases, the UI skin, sound
 * effects and the menu theme come through a libGDX AssetManager; fonts, label and button styles,
 * sprites and three shader programs are created directly. init runs everything in a fixed order:
 * it queues files and blocks in finishLoading, fetches the atlases, loads the string bundle for
 * the default locale, builds fonts for that language, builds styles from those fonts, then creates
 * sprites, shaders and the sound map, and starts the music. The static fields are usable only
 * after init, and dispose releases both the manager's assets and the directly created fonts and
 * shaders.
 */
package cyleren.and.zimp.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import cyleren.and.zimp.gamemodel.tile.TypeIndoor;

public class Assets implements Disposable, AssetErrorListener {

	/**
	 * Glyphs baked into the generated fonts: lower- and upper-case Cyrillic and Latin letters,
	 * digits and punctuation, so text in either alphabet can render.
	 */
	public static final String FONT_CHARACTERS_RUS = "абвгдежзийклмнопрстуфхцчшщъыьэюяabcdefghijklmnopqrstuvwxyz"
			+ "АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789][_!$%#@|\\/?-+=()*&.;:,{}\"`'<>";

	public static String helpFileName;
	/**
	 * The single instance; its init fills the static fields.
	 */
	public static final Assets instance = new Assets();
	public static Sprite BackgroundSprite;
	public static Sprite MainMenuSprite;
	public static Sprite CheckboxSprite;
	public static BitmapFont systemFont;
	public static BitmapFont hscoreFont;
	public static Label.LabelStyle hscoreStyle;
	public static BitmapFont uiFont;
	public static Random randomGenerator;
	public static final Color hpLabelColor = Color.YELLOW;

	public static Label.LabelStyle zimpTableLabelStyle;

	public static TextureRegionDrawable BackgroundDrawable;

	public static HashMap<String, Sound> Sounds;
	public static Music menuMusic;

	public static Skin UIskin;
	public static TextureAtlas Indoor, Outdoor, Numbers, Development, Tools, Hero, Items, Backs;
    public static BitmapFont clockFont;
    public static Label.LabelStyle hudLabelStyle;
    public static Label.LabelStyle hudLabelStyleHP;

	private BitmapFont HelpFont;
	public static Label.LabelStyle frameStyle;

	public static Label.LabelStyle lStyle;
	public static Label.LabelStyle lStyleSmall;

	public static TextButton.TextButtonStyle btnStyle;
	public static TextButton.TextButtonStyle btnStyleUI;
	public static Label.LabelStyle hStyle;
	public static Label.LabelStyle blackStyle;
    public static Label.LabelStyle blankStyle;
	public static CheckBox.CheckBoxStyle cbStyle;

	public static ShaderProgram ShaderInverted;
	public static ShaderProgram ShaderGrayScale;
	public static ShaderProgram ShaderRed;
	private AssetManager assetManager;

    /**
     * Set at the end of init from whether the grayscale shader compiled.
     */
    public static boolean useShader = true;

	private TextButton.TextButtonStyle btnStypeUI;


	/**
	 * Picks the typeface by language. The "ru" locale uses proxima.ttf for all four fonts; any
	 * other language uses after_disaster.ttf for the large fonts and roboto.ttf for the help and
	 * high-score fonts. It must run after GetText.load, since it reads the loaded locale.
	 */
	private void CorrectFonts(){
		if(GetText.getLocale().getLanguage().equals("ru")) {

			FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/proxima.ttf"));

			FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
			// The size tracks screen width, e.g. 1280 px gives 320 px glyphs, which setScale then
			// shrinks.
			parameter.size = Gdx.graphics.getWidth() / 4;
			parameter.characters = Assets.FONT_CHARACTERS_RUS;

			Assets.systemFont = generator.generateFont(parameter);
			Assets.systemFont.setScale(Size.SystemFontScale);

			Assets.uiFont = generator.generateFont(parameter);
			Assets.uiFont.setScale(Size.uiFontScale);
			Assets.uiFont.setColor(Color.WHITE);

			FreeTypeFontGenerator textGenerator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/proxima.ttf"));

			FreeTypeFontGenerator.FreeTypeFontParameter parameterHelp = new FreeTypeFontGenerator.FreeTypeFontParameter();
			parameterHelp.characters = Assets.FONT_CHARACTERS_RUS;
			// Integer division, e.g. 1280 / 14 gives 91 px.
			parameterHelp.size = Gdx.graphics.getWidth() / 14;

			HelpFont = textGenerator.generateFont(parameterHelp);

			Assets.hscoreFont = textGenerator.generateFont(parameterHelp);
			// The generators are released once their fonts exist; the generated fonts do not
			// depend on them.
			generator.dispose();
			textGenerator.dispose();

		} else {
			FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/after_disaster.ttf"));
			FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

			parameter.size = Gdx.graphics.getWidth() / 4;
			parameter.characters = Assets.FONT_CHARACTERS_RUS;

			Assets.systemFont = generator.generateFont(parameter);
			Assets.systemFont.setScale(Size.SystemFontScale);

			Assets.uiFont = generator.generateFont(parameter);
			Assets.uiFont.setScale(Size.uiFontScale);
			Assets.uiFont.setColor(Color.WHITE);

			FreeTypeFontGenerator textGenerator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/roboto.ttf"));
			FreeTypeFontGenerator.FreeTypeFontParameter parameterHelp = new FreeTypeFontGenerator.FreeTypeFontParameter();
			parameterHelp.size = Gdx.graphics.getWidth() / 14;


			HelpFont = textGenerator.generateFont(parameterHelp);
			Assets.hscoreFont = textGenerator.generateFont(parameterHelp);
			generator.dispose();
			textGenerator.dispose();
		}


	}



	/**
	 * Maps a sound name to its file, e.g. "sfxhit" to "snd/sfxhit.ogg". init uses this both to
	 * queue and to fetch each sound, so the two paths always match.
	 */
	private String GetSoundPath(String s) {
		return "snd/" + s + ".ogg";
	}

	public static void PlayBackgroundMusic() {
		// Does nothing before init has loaded the music, and does not restart a track that is
		// already playing.
		if ((menuMusic != null) && (!menuMusic.isPlaying()))
			menuMusic.play();
	}

	public static void PlaySound(String soundName) {
		// Any failure is swallowed, such as a name missing from Sounds (a null lookup) or Sounds
		// not yet created, so a bad name simply plays nothing. The volume comes from
		// ZimpPreferences.sfxVolume.
		try {
			Assets.Sounds.get(soundName).play( ZimpPreferences.sfxVolume);

		} catch (Exception ex) {
			// нет проблем
		}
	}

	/**
	 * Indoor tiles get the indoor run sound; every other type gets the outdoor one.
	 */
	public static void PlaySoundMove(TypeIndoor td){
		if (td== TypeIndoor.Indoor)
			PlaySound("sfxrunindoor");
		else
			PlaySound("sfxrunoutdoor");
	}

	/**
	 * Builds the shared button and label styles from the skin, the generated fonts and regions of
	 * the tools atlas, so it must follow CorrectFonts and the atlas fetch in init. Several styles
	 * are built as copies of earlier ones, so they inherit those settings unless overwritten here.
	 */
	private void SetUIStyles() {
		// Button styles
		Assets.btnStyle = new TextButton("", Assets.UIskin).getStyle();
		Assets.btnStyle.pressedOffsetX = 5f;
		Assets.btnStyle.pressedOffsetY = 5f;
		Assets.btnStyle.font = Assets.systemFont;
		Assets.btnStyle.fontColor = Color.WHITE;

		// One region serves the up, down and disabled states; a press shows only through the 5 px
		// pressed offset.
		TextureRegionDrawable myBackGround = new TextureRegionDrawable(Assets.Tools.findRegion("rw_button1"));

		Assets.btnStyle.up = myBackGround;
		Assets.btnStyle.down = myBackGround;
		Assets.btnStyle.disabled = myBackGround;

		Assets.btnStyleUI = new TextButton.TextButtonStyle(btnStyle);
		btnStyleUI.fontColor = Color.WHITE;

		// Labels
		Assets.lStyle = new Label("", Assets.UIskin).getStyle();
		Assets.lStyle.font = Assets.systemFont;
		Assets.lStyle.fontColor = Color.WHITE;

		Assets.hscoreStyle = new Label.LabelStyle(Assets.lStyle);
		Assets.hscoreStyle.font = Assets.hscoreFont;

		Assets.frameStyle = new Label.LabelStyle();
		Assets.frameStyle.font = Assets.systemFont;
		Assets.frameStyle.background = new TextureRegionDrawable(Assets.Tools.findRegion("frame"));
		Assets.frameStyle.fontColor = Color.BLACK;

		Assets.blankStyle = new Label.LabelStyle(lStyle);
        blankStyle.background=null;
        blankStyle.fontColor=Color.RED;

		Assets.hStyle = new Label.LabelStyle();
		Assets.hStyle.font = HelpFont;
		Assets.hStyle.fontColor = Color.WHITE;
		// These calls change the HelpFont object itself, so every user of HelpFont gets the black
		// color and the 0.6 scale.
		Assets.hStyle.font.setColor(Color.BLACK);
		Assets.hStyle.font.setScale(0.6f);

		Assets.blackStyle = new Label.LabelStyle(lStyle);
		Assets.blackStyle.fontColor = Color.BLACK;

		// A chain of copies: blackStyle copies lStyle with black text, hudLabelStyle copies
		// blackStyle with uiFont, and hudLabelStyleHP and zimpTableLabelStyle each copy
		// hudLabelStyle.
		Assets.hudLabelStyle = new Label.LabelStyle(blackStyle);
		Assets.hudLabelStyle.font = Assets.uiFont;

		Assets.hudLabelStyleHP = new Label.LabelStyle(hudLabelStyle);
		Assets.hudLabelStyleHP.font = Assets.uiFont;

		Assets.zimpTableLabelStyle = new Label.LabelStyle(hudLabelStyle);
		Assets.zimpTableLabelStyle.font = uiFont;
		Assets.zimpTableLabelStyle.fontColor = Color.RED;
	}

	@Override
	public void dispose() {
		// Releases everything loaded through the manager: atlases, skin, sounds and music.
		assetManager.dispose();
		// The generated fonts and the shaders are not held by the asset manager.
		systemFont.dispose();
		uiFont.dispose();
		HelpFont.dispose();
		hscoreFont.dispose();
		ShaderInverted.dispose();
		ShaderGrayScale.dispose();
		ShaderRed.dispose();
	}

	@Override
	public void error(AssetDescriptor asset, Throwable throwable) {
		// Called by the manager when a file fails to load; the file name is logged under the tag
		// "Assets".
		Gdx.app.error("Assets", "Could not load " + asset.fileName);
	}

	public void init(AssetManager assetManager) {
		this.assetManager = assetManager;
		this.assetManager.setErrorListener(this);

		Assets.randomGenerator = new Random();

		// Screens up to 800 px wide load the small background atlas, e.g. 800 gives bg_small.txt
		// and 1024 gives bg.txt.
		String strInMenuBackGroundFile = (Gdx.graphics.getWidth() <= 800 ? "bg_small.txt"
				: "bg.txt");

		assetManager.load("uiskin.json", Skin.class);
		assetManager.load("indoor.txt", TextureAtlas.class);
		assetManager.load("outdoor.txt", TextureAtlas.class);
		assetManager.load("development.txt", TextureAtlas.class);
		assetManager.load("numbers.txt", TextureAtlas.class);
		assetManager.load("tools.txt", TextureAtlas.class);
		assetManager.load("hero.txt", TextureAtlas.class);
		assetManager.load("items.txt", TextureAtlas.class);
		assetManager.load(strInMenuBackGroundFile, TextureAtlas.class);

		assetManager.load(GetSoundPath("sfxgetitem"), Sound.class);
		assetManager.load(GetSoundPath("sfxgethealth"), Sound.class);
		assetManager.load(GetSoundPath("sfxhit"), Sound.class);
		assetManager.load(GetSoundPath("sfxpain"), Sound.class);
		assetManager.load(GetSoundPath("sfxshoot"), Sound.class);
		assetManager.load(GetSoundPath("sfxyoulose"), Sound.class);
		assetManager.load(GetSoundPath("sfxzombie"), Sound.class);
		assetManager.load(GetSoundPath("sfxcard"), Sound.class);
		assetManager.load(GetSoundPath("sfxclick"), Sound.class);
        assetManager.load(GetSoundPath("sfxrunindoor"), Sound.class);
        assetManager.load(GetSoundPath("sfxrunoutdoor"), Sound.class);

        assetManager.load("snd/maintheme.ogg", Music.class);

		// Blocks until every queued file is loaded, so the get calls below find them.
		assetManager.finishLoading();

		Assets.Indoor = assetManager.get("indoor.txt", TextureAtlas.class);
		Assets.Outdoor = assetManager.get("outdoor.txt", TextureAtlas.class);
		Assets.UIskin = assetManager.get("uiskin.json", Skin.class);
		Assets.Numbers = assetManager.get("numbers.txt", TextureAtlas.class);
		Assets.Development = assetManager.get("development.txt",
				TextureAtlas.class);
		Assets.Tools = assetManager.get("tools.txt",
				TextureAtlas.class);
		Assets.Hero = assetManager.get("hero.txt", TextureAtlas.class);
		Assets.Items = assetManager.get("items.txt", TextureAtlas.class);
		Assets.Backs = assetManager.get(strInMenuBackGroundFile, TextureAtlas.class);

		// Nearest filtering keeps pixel art sharp instead of blurred when scaled; the skin and the
		// background atlas are not changed here.
		for (Texture texture : Assets.Numbers.getTextures())
			texture.setFilter(Texture.TextureFilter.Nearest,
					Texture.TextureFilter.Nearest);

		for (Texture texture : Assets.Development.getTextures())
			texture.setFilter(Texture.TextureFilter.Nearest,
					Texture.TextureFilter.Nearest);

		for (Texture texture : Assets.Indoor.getTextures())
			texture.setFilter(Texture.TextureFilter.Nearest,
					Texture.TextureFilter.Nearest);

		for (Texture texture : Assets.Outdoor.getTextures())
			texture.setFilter(Texture.TextureFilter.Nearest,
					Texture.TextureFilter.Nearest);

		for (Texture texture : Assets.Tools.getTextures())
			texture.setFilter(Texture.TextureFilter.Nearest,
					Texture.TextureFilter.Nearest);

		for (Texture texture : Assets.Hero.getTextures())
			texture.setFilter(Texture.TextureFilter.Nearest,
					Texture.TextureFilter.Nearest);

		for (Texture texture : Assets.Items.getTextures())
			texture.setFilter(Texture.TextureFilter.Nearest,
					Texture.TextureFilter.Nearest);

		// Create game resource objects
		GetText.load(Locale.getDefault());
		// GetText.load has just run, so the locale this reads is set, and the help file name
		// looked up further down can be found.
		CorrectFonts();


		SetUIStyles();

		// Set after SetUIStyles; systemFont is the same object the styles reference, so they see
		// this color too.
		Assets.systemFont.setColor(Color.RED);

		Assets.BackgroundSprite = new Sprite(Assets.Items.findRegion("game_background"));
		// Stretched to fill the whole screen.
		Assets.BackgroundSprite.setBounds(0, 0, Gdx.app.getGraphics().getWidth(),
				Gdx.app.getGraphics().getHeight());

		Assets.CheckboxSprite = new Sprite(Assets.Tools.findRegion("checkbox1"));
		// A square with sides of Size.CheckBoxSize.
		Assets.CheckboxSprite.setBounds(0, 0 , Size.CheckBoxSize, Size.CheckBoxSize);


		Assets.BackgroundDrawable = new TextureRegionDrawable(Assets.Items.findRegion("game_background"));

		Assets.MainMenuSprite = new Sprite(Assets.Backs.findRegion("mm_background"));
		Assets.MainMenuSprite.setBounds(0, 0, Gdx.app.getGraphics().getWidth(),
				Gdx.app.getGraphics().getHeight());

		// The help file name comes from the localized strings, so each language can name its own
		// file.
		Assets.helpFileName = GetText.getString("HelpFileName");

		// A compile failure does not throw here; only the grayscale result is checked at the end
		// of init.
		ShaderInverted = new ShaderProgram(Gdx.files.internal("shader/inverted.vert"),Gdx.files.internal("shader/inverted.frag"));
		ShaderGrayScale = new ShaderProgram(Gdx.files.internal("shader/grayscale.vert"), Gdx.files.internal("shader/grayscale.frag"));
		ShaderRed = new ShaderProgram(Gdx.files.internal("shader/red.vert"), Gdx.files.internal("shader/red.frag"));


		// The keys are the bare sound names that PlaySound receives; the untyped get works because
		// each path was queued as a Sound above.
		Sounds = new HashMap<String, Sound>();
		Sounds.put("sfxgetitem",this.assetManager.get(this.GetSoundPath("sfxgetitem")));
		Sounds.put("sfxgethealth",this.assetManager.get(this.GetSoundPath("sfxgethealth")));
		Sounds.put("sfxhit",this.assetManager.get(this.GetSoundPath("sfxhit")));
		Sounds.put("sfxpain",this.assetManager.get(this.GetSoundPath("sfxpain")));
		Sounds.put("sfxshoot",this.assetManager.get(this.GetSoundPath("sfxshoot")));
		Sounds.put("sfxyoulose",this.assetManager.get(this.GetSoundPath("sfxyoulose")));
		Sounds.put("sfxzombie",this.assetManager.get(this.GetSoundPath("sfxzombie")));
		Sounds.put("sfxclick",this.assetManager.get(this.GetSoundPath("sfxclick")));
		Sounds.put("sfxcard",this.assetManager.get(this.GetSoundPath("sfxcard")));
        Sounds.put("sfxrunindoor",this.assetManager.get(this.GetSoundPath("sfxrunindoor")));
        Sounds.put("sfxrunoutdoor",this.assetManager.get(this.GetSoundPath("sfxrunoutdoor")));

        Assets.menuMusic = this.assetManager.get("snd/maintheme.ogg");
		menuMusic.setVolume(ZimpPreferences.musicVolume);
		// The theme starts as soon as loading finishes, at the stored music volume.
		Assets.menuMusic.play();

		// useShader follows the grayscale shader's compile status alone.
		if (ShaderGrayScale.isCompiled())
			useShader = true;
		else
			useShader = false;
	}

}
