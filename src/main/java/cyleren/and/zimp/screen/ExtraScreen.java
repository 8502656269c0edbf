/*
 * Settings and extras menu. Four buttons hand off to the credits and variants screens, or to
 * Game.eResolver for sharing and rating, and two sliders edit the sound and music volumes held in
 * ZimpPreferences. show rebuilds the camera, batch, stage and table on each visit and routes input
 * to the stage. hide saves the preferences and then disposes the stage and batch, so volume
 * changes made here are stored when the player leaves.
 */
package cyleren.and.zimp.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Slider.SliderStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import cyleren.and.zimp.resource.Assets;
import cyleren.and.zimp.resource.GetText;
import cyleren.and.zimp.resource.Size;
import cyleren.and.zimp.resource.ZimpPreferences;
import cyleren.and.zimp.resource.zConst;
import cyleren.and.zimp.zimp;

public class ExtraScreen implements mScreen
{
	private zimp Game;

	public ExtraScreen(zimp game) { Game = game; }

	@Override public zimp GetGame() {return this.Game; }
	public Stage stage;
	private SpriteBatch spriteBatch;

	@Override public void render(float delta)
	{
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Gdx.gl.glClearColor(1, 1, 1, 1);
		// The clear colour is set before clearing, so every frame starts on white.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act();
		stage.draw();
	}

	/**
	 * The sliders are fields so their listeners can read the current value when a touch arrives.
	 */
	Slider sfxSlider;
	Slider musicSlider;
	CheckBox showStatistics;
	CheckBox unlimitedZombieGrowth;

	Table mMenu;

	private void CreateExtrasTable()
	{
		stage.clear();
		mMenu = new Table();
		mMenu.setFillParent(true);
		mMenu.setTransform(true);

		// Spacing follows Size.Width with integer division: a width of 800 gives 40, and it is 0
		// if Size.SetSize has not run.
		mMenu.defaults().space(Size.Width / 20);

		mMenu.setBackground(Assets.BackgroundDrawable);

		TextButton btn;

		btn = new TextButton(GetText.getString("Credits"), Assets.btnStyle);
		btn.addListener(new ClickListener()
		{
			@Override public void clicked(InputEvent event, float x, float y)
			{
				Game.ShowCreditsScreen();
			}
		});
		mMenu.add(btn);
		btn = new TextButton(GetText.getString("Share"), Assets.btnStyle);
		btn.addListener(new ClickListener()
		{
			@Override public void clicked(InputEvent event, float x, float y)
			{
				Game.eResolver.Share();
			}
		});
		mMenu.add(btn);

		mMenu.row();

		btn = new TextButton(GetText.getString("Variants"), Assets.btnStyle);
		btn.addListener(new ClickListener()
		{
			@Override public void clicked(InputEvent event, float x, float y)
			{
				Game.ShowVariantsScreen();
			}
		});
		mMenu.add(btn);
		btn = new TextButton(GetText.getString("Rate"), Assets.btnStyle);
		btn.addListener(new ClickListener()
		{
			@Override public void clicked(InputEvent event, float x, float y)
			{
				Game.eResolver.Rate();
			}
		});
		mMenu.add(btn);

		mMenu.row();

		Label l;
		l = new Label("SFX", Assets.blackStyle);

		// Both sliders share this one style object, so a change to it affects both.
		SliderStyle sliderStyle = new SliderStyle();

		sliderStyle.background = new TextureRegionDrawable(Assets.Tools.findRegion("slider_background"));
		sliderStyle.knob = new TextureRegionDrawable(Assets.Tools.findRegion("slider_knob"));

		// Range 0 to 1 in steps of 0.2, matching the volume scale, starting from the stored SFX
		// volume.
		sfxSlider = new Slider(0, 1, 0.2f, false, sliderStyle);
		sfxSlider.setValue(ZimpPreferences.sfxVolume);
		// Only touchDown and touchUp copy the value, so while dragging the knob moves but the
		// stored volume catches up only on release.
		sfxSlider.addListener(new InputListener()
		{
			@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				ZimpPreferences.sfxVolume = sfxSlider.getValue();
				// Plays a sound on press so the player hears feedback while setting the level.
				Assets.PlaySound(zConst.sfxGetHealth);
				return true;
			}

			@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				ZimpPreferences.sfxVolume = sfxSlider.getValue();
			}
		});
		mMenu.add(l);
		// A Size.Width of 720 gives a slider 240 wide and 40 high; the music slider below divides
		// by 20 instead, for a bar 36 high.
		mMenu.add(sfxSlider).width(Size.Width / 3).height(Size.Width / 18);

		mMenu.row();
		l = new Label("Music", Assets.blackStyle);
		musicSlider = new Slider(0, 1, 0.2f, false, sliderStyle);
		musicSlider.setValue(ZimpPreferences.musicVolume);
		musicSlider.addListener(new InputListener()
		{
			@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// Unlike SFX, music volume is applied at once through setMusicVolume, which also
				// sets it on Assets.menuMusic.
				ZimpPreferences.setMusicVolume(musicSlider.getValue());
				return true;
			}

			@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				ZimpPreferences.setMusicVolume(musicSlider.getValue());
			}
		});
		mMenu.add(l);
		mMenu.add(musicSlider).width(Size.Width / 3).height(Size.Width / 20);

		mMenu.pack();
		stage.addActor(mMenu);
	}

	@Override public void resize(int width, int height)
	{

	}

	@Override public void show()
	{
		// The ScreenViewport built next resizes this camera to the window's pixel size, so these
		// world units do not set the stage scale.
		mCamera.setToOrtho(false, Size.CameraWidth, Size.CameraHeight);
		spriteBatch = new SpriteBatch();
		spriteBatch.setProjectionMatrix(mCamera.combined);
		stage = new Stage(new ScreenViewport(mCamera), spriteBatch);

		CreateExtrasTable();
		ScreenTool.CorrectInputProcessor(stage, Game);
	}

	@Override public void hide()
	{
		// Saving before disposal writes both volumes and the current variant to storage each time
		// the screen is left.
		ZimpPreferences.savePreferences();
		// show builds a new stage and batch on every visit.
		stage.dispose();
		spriteBatch.dispose();
	}

	@Override public void pause()
	{

	}

	@Override public void resume()
	{

	}

	@Override public void dispose()
	{

	}
}
