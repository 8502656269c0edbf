/*
 * Builds and runs the main menu. show resets the shared camera, creates a sprite batch and a stage
 * on it, and lays out a logo, a character image and five buttons in one group that fades in. It
 * then routes input to the stage and may open a dialog about new features. Each button switches to
 * another screen, and new game and resume prepare the game state first. render draws the menu
 * background sprite through the batch, then the stage. The dialog's result stores the current
 * version string in preferences, which needShow_NewFeature compares against on later visits.
 */
package cyleren.and.zimp.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import cyleren.and.zimp.resource.Assets;
import cyleren.and.zimp.resource.GetText;
import cyleren.and.zimp.resource.Size;
import cyleren.and.zimp.ui.zClickListener;
import cyleren.and.zimp.zimp;

/*
 Класс главного меню игры
 */
@SuppressWarnings("WeakerAccess")
public class MainScreen implements mScreen {
    Table mMenu;
    public Stage stage;
    private zimp Game;

    private SpriteBatch spriteBatch;

    /**
     * Конструктор класса.
     *
     * @param game экземпляр текущего приложения
     */
    public MainScreen(zimp game) {
        Game = game;
    }

    /**
     * Отображает главное меню.
     */
    private void CreateMenu() {
        CreateMenuStage();
    }

    /**
     * Создание меню игры.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private void CreateMenuStage() {
        stage.clear();
        Group menuButtons = new Group();
        // The group starts fully transparent. The fadeIn added at the end raises its alpha to 1
        // over two seconds, and because children draw with the parent's alpha, the logo, the image
        // and every button fade in together.
        menuButtons.getColor().a = 0f;
        Image Logo = new Image(Assets.Backs.findRegion("mainlabel"));
        // The logo's height is 20% of Size.Height and its width comes from its aspect ratio; it
        // sits 5% from the left and 70% up.
        setBoundsOfSprite(Size.Height * .2f, Logo);
        Logo.setPosition(Size.Width * .05f, Size.Height * .7f);

        Image characterImage = new Image(Assets.Backs.findRegion("character"));
        setBoundsOfSprite(Size.Height * .8f, characterImage);
        characterImage.setPosition(Size.Width * .6f, 0f);

        menuButtons.addActor(Logo);
        menuButtons.addActor(characterImage);

        // The buttons are placed by fractions of the window size in pixels from Gdx.graphics,
        // while the images use the Size values.
        int sw = Gdx.graphics.getWidth();
        int sh = Gdx.graphics.getHeight();
        // Each button is a quarter of the window width, e.g. 320 pixels on a 1280-pixel-wide
        // window; the left column sits at 2% of the width and the right column at 30%.
        float buttonwidth = .25f * sw;


        TextButton newGameButton = new TextButton("  " + GetText.getString("NewGame") + "  ", Assets.btnStyle);
        newGameButton.setPosition(sw * .02f, sh * .39f);
        newGameButton.setTransform(true);
        newGameButton.setWidth(buttonwidth);

        menuButtons.addActor(newGameButton);

        TextButton resumeGameButton = new TextButton("  " + GetText.getString("ResumeGame") + "  ", Assets.btnStyle);
        resumeGameButton.setPosition(sw * .02f, sh * .22f);
        resumeGameButton.setTransform(true);
        resumeGameButton.setWidth(buttonwidth);
        menuButtons.addActor(resumeGameButton);

        TextButton extras = new TextButton(GetText.getString("Extras"), Assets.btnStyle);
        extras.setPosition(sw * .02f, sh * .06f);
        extras.setTransform(true);
        extras.setWidth(buttonwidth);
        menuButtons.addActor(extras);

        TextButton howToPlay = new TextButton("  " + GetText.getString("HowToPlay") + "  ", Assets.btnStyle);
        howToPlay.setPosition(sw * .3f, sh * .32f);
        howToPlay.setTransform(true);
        howToPlay.setWidth(buttonwidth);
        menuButtons.addActor(howToPlay);

        TextButton hiScores = new TextButton(GetText.getString("HiScores"), Assets.btnStyle);
        hiScores.setPosition(sw * .3f, sh * .13f);
        hiScores.setTransform(true);
        hiScores.setWidth(buttonwidth);
        menuButtons.addActor(hiScores);

        newGameButton.addListener(new zClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Game.CreateObjectsForNewGame();
                Game.setScreen(Game.eGameScreen);
                MainScreen.this.dispose();
            }
        });

        resumeGameButton.addListener(new zClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // LoadGame reports whether a saved game was restored. On success the screen
                // switches and ChangeGamePhase is called; otherwise a fresh game is created, as
                // the new-game button does.
                if (Game.LoadGame()) {
                    Game.setScreen(Game.eGameScreen);
                    Game.ChangeGamePhase();
                } else {
                    Game.CreateObjectsForNewGame();
                    Game.setScreen(Game.eGameScreen);
                }
                MainScreen.this.dispose();
            }
        });

        howToPlay.addListener(new zClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Game.setScreen(Game.eHelpScreen);
            }
        });

        hiScores.addListener(new zClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Game.setScreen(Game.eHiScoresScreen);
            }
        });

        extras.addListener(new zClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Game.setScreen(Game.eExtraScreen);
                MainScreen.this.dispose();
            }
        });

        menuButtons.addAction(Actions.fadeIn(2));
        stage.addActor(menuButtons);
    }

    /**
     * Определяет, надо ли показать информацию о новых возможностях из обновления приложения.
     *
     * @return <code>true</code> - если нужно показать сообщение о новых возможностях
     */
    private boolean needShow_NewFeature() {
        // Compares the version string kept in the app's preferences with the one in the text
        // resources. It returns true whenever they differ, so the dialog appears on each show
        // until its result stores the current string.
        Preferences preferences = Gdx.app.getPreferences("cyleren.and.zimp.prefs");
        String NewVersinNumber = GetText.getString("versionnumber");
        String VersionNumber = preferences.getString("versionnumber");
        return !VersionNumber.equals(NewVersinNumber);
    }

    private void setBoundsOfSprite(float heigth, Image sprite) {
        // Keeps the image's aspect ratio at the given height: a 400x200 region scaled to height 80
        // gets width 400 / 200 * 80 = 160. The position is set to 0,0 here, and the caller moves
        // the image afterwards.
        sprite.setBounds(0, 0, sprite.getWidth() / sprite.getHeight() * heigth, heigth);
    }

    /*
     * Возвращает экземпляр текущего приложения.
     *
     * @return экземпляр текущего приложения
     */
    @Override
    public zimp GetGame() {
        return Game;
    }

    @Override
    public void dispose() {

    }

    @Override
    public void hide() {
        // show builds a new stage and batch on every visit. Game.setScreen calls this before the
        // buttons call dispose, so they are released here alone.
        stage.dispose();
        spriteBatch.dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void render(float delta) {

        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The background sprite is drawn in its own begin/end pass first. The stage begins the
        // same batch itself, so it draws over the sprite, and the batch uses mCamera's matrix set
        // in show.
        spriteBatch.begin();
        Assets.MainMenuSprite.draw(spriteBatch);
        spriteBatch.end();

        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
        // mCamera is shared by every screen, so it is reset on each show. Its matrix is copied
        // into the new batch before the stage wraps both camera and batch.
        mCamera.setToOrtho(false, Size.CameraWidth, Size.CameraHeight);
        spriteBatch = new SpriteBatch();
        spriteBatch.setProjectionMatrix(mCamera.combined);
        stage = new Stage(new ScreenViewport(mCamera), spriteBatch);
        CreateMenu();
        ScreenTool.CorrectInputProcessor(stage, Game);
        // The dialog is shown after the menu is built, so it is added on top of the menu group.
        if (needShow_NewFeature()) {
            NewFeaturesDialog sD = new NewFeaturesDialog("", Assets.UIskin);
            sD.show(stage);
        }

    }

    /**
     * A dialog with a single Ok button. Clicking it calls result, which records the current
     * version so that needShow_NewFeature returns false afterwards.
     */
    public static class NewFeaturesDialog extends Dialog {
        /**
         * Этот диалог показывается при первом запуске новой версии приложения
         */
        public NewFeaturesDialog(String title, Skin skin) {
            super(title, skin);
            super.text(GetText.getString("NewInVersion"), Assets.lStyle);
            super.button("Ok");
            super.pack();
        }

        public NewFeaturesDialog(String title, Skin skin, String windowStyleName) {
            super(title, skin, windowStyleName);
            super.text(GetText.getString("NewInVersion"), Assets.lStyle);
            super.button("Ok");
            super.pack();
        }

        /**
         * This constructor also sets the background drawable and runs act(0), so the dialog's
         * state is updated once before it is shown.
         */
        public NewFeaturesDialog(String title, Window.WindowStyle windowStyle) {
            super(title, windowStyle);
            super.text(GetText.getString("NewInVersion"), Assets.lStyle);
            super.button("Ok");
            super.pack();
            super.background(Assets.BackgroundDrawable);
            super.act(0f);
        }

        @Override
        protected void result(Object object) {
            Preferences preferences = Gdx.app.getPreferences("cyleren.and.zimp.prefs");
            // flush writes the value to storage at once. Dialog then hides itself, since result
            // does not cancel.
            preferences.putString("versionnumber", GetText.getString("versionnumber"));
            preferences.flush();
        }
    }

}
