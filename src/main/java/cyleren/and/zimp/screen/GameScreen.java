/*
 * Runs the in-game screen: it builds two scene2d stages (one for the board under mCamera, one for
 * the HUD under defaultCam), draws a background sprite, and advances and draws both stages each
 * frame. Game events reach the screen as calls that animate development cards, post messages, or
 * open the shared zimpDialog with buttons. Each dialog button first closes modal mode and then
 * calls back into the zimp game object, usually to set the next GamePhase. show() must run before
 * any method that touches HUDstage, and hide() disposes what show() created.
 */
package cyleren.and.zimp.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;

import cyleren.and.zimp.gamemodel.GamePhase;
import cyleren.and.zimp.gamemodel.Item;
import cyleren.and.zimp.gamemodel.ItemType;
import cyleren.and.zimp.gamemodel.deck.DevelopmentCard;
import cyleren.and.zimp.gamemodel.tile.TileType;
import cyleren.and.zimp.hiscores.ScoreData;
import cyleren.and.zimp.resource.Assets;
import cyleren.and.zimp.resource.GetText;
import cyleren.and.zimp.resource.Size;
import cyleren.and.zimp.resource.zConst;
import cyleren.and.zimp.tools.OrthoCamController;
import cyleren.and.zimp.ui.ButtonPanel;
import cyleren.and.zimp.ui.TopPanel;
import cyleren.and.zimp.ui.zimpDialogTable;
import cyleren.and.zimp.ui.zimpImageButton;
import cyleren.and.zimp.zimp;

// экран самой игры
public class GameScreen implements mScreen {

	/**
	 * Board stage, built fresh in show() on an ExtendViewport sized in camera units, so it is null
	 * until the screen has been shown.
	 */
	public Stage stage;
    /**
     * HUD stage on defaultCam in screen-sized units; dialogs, labels, the timer and animated cards
     * all go here so they do not move with mCamera.
     */
    private Stage HUDstage;
  //здесь собраны информационные сообщения, меню на этом экране и вся графика
	private SpriteBatch SBatch;
    public static ShapeRenderer sRenderer; //для тестов

    /**
     * Viewport for the board stage, bound to mCamera with Size.CameraWidth by Size.CameraHeight
     * world units.
     */
    private Viewport viewport;
    /**
     * Viewport for the HUD stage, bound to defaultCam with Size.Width by Size.Height units.
     */
    private Viewport HUDviewport;
	

	/**
	 * Game object that owns the board, hero, timer, current development card and phase; every
	 * dialog callback acts through it.
	 */
	private zimp Game;
	// ---- UI-----
	private TopPanel tPanel;
	/**
	 * Not read or assigned anywhere in this class.
	 */
	private ButtonPanel bPanel;
	// сообщение, отображаемое в верхнем информационном блоке
	private String topPanelMessage;
    // ---- UI----
    private zimpDialogTable zimpDialog = new zimpDialogTable("test","");

	/**
	 * Only stores the game; stages, viewports and the batch are created later in show().
	 */
	public GameScreen(zimp game) {

		Game = game;

	}

    /**
     * Puts the current development card on the HUD, enlarges it in the centre, then sends it to
     * the lower-right corner, and when resolve is true asks the game to resolve it once the
     * animation ends.
     */
    private void AddCurrentDevelopmentCardToHUD (final boolean resolve){
        //удаляем карточку, если она уже была на сцене
        for (Actor d : HUDstage.getActors()){
            // Any DevelopmentCard already on the HUD is dropped, so at most one card remains shown
            // after this call.
            if (d instanceof DevelopmentCard){
                // Removal is queued as an action that runs on the next act, instead of changing
                // the actor array while this loop walks over it.
                d.addAction(Actions.removeActor());

            }
        }
        // The card is given the timer's current time before it is shown; showWindowGetHealth later
        // reads the card's event with that same timer value.
        Game.getCurrentDevelopmentCard().setTime(Game.Timer.getTime());
        // The card must be on the stage before the actions below run, because actions are only
        // applied while the stage acts.
        HUDstage.addActor(Game.getCurrentDevelopmentCard());
        // Starting point centres the card horizontally on the window width and vertically on
        // Size.Height.
        Game.getCurrentDevelopmentCard().setPosition((Gdx.graphics.getWidth()
                - Game.getCurrentDevelopmentCard().getWidth()) / 2,
                (Size.Height - Game.getCurrentDevelopmentCard().getHeight()) / 2);
        // Timeline: 0.5 s growing to 2.5x, 0.7 s hold, then 0.5 s shrinking to 1.5x while moving
        // to x = Size.Width - 1.2 * width, y = 0.3 * height, so resolution starts about 1.7 s
        // after this call.
        Game.getCurrentDevelopmentCard().addAction(Actions.sequence(
                Actions.scaleTo(2.5f, 2.5f, 0.5f), Actions.delay(0.7f),
                Actions.parallel(
                        Actions.scaleTo(1.5f, 1.5f, 0.5f),
                        Actions.moveTo(Size.Width
                                        - Game.getCurrentDevelopmentCard().getWidth() * 1.2f,
                                Game.getCurrentDevelopmentCard().getHeight() * 0.3f, 0.5f)
                ),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        // Returning true ends this custom action after one act, so
                        // ResolveDevelopmentCard runs at most once per call.
                        if (resolve)
                        Game.ResolveDevelopmentCard();
                        return true;
                    }
                }
        ));
    }

    // собираем обработчики нажатий
    private void CreateInputProcessor() {
        // The multiplexer offers each event to its processors in the order added, and stops at the
        // first that handles it: the board stage first, then the camera controller, then the HUD
        // stage.
        InputMultiplexer multi = new InputMultiplexer();
        multi.addProcessor(stage);//размещение фишки на поле
        multi.addProcessor(new OrthoCamController(mCamera, Game));//зумминг камеры
        multi.addProcessor(HUDstage);
        Gdx.input.setInputProcessor(multi);
    }

	// получить объекты нашей игры
	private void ShowGameObjects() {
        // System text color is set to red every time the game objects are laid out.
        Assets.systemFont.setColor(Color.RED);//color for system text
        // Clears board actors left from an earlier visit; the HUD stage needs no clearing because
        // show() has just made a new one.
        stage.clear();//очищаем предыдущие объекты
        // **************БОЕВОЕ ПОЛЕ*************
		stage.addActor(Game.gBoard);
        // **************ИНТЕРФЕЙСЬ*************
        //фон(рамка)

        HUDstage.addActor(Game.frame);
        // 1.1раздел: сообщения
        HUDstage.addActor(Game.mainMessageLabel);
		// 1.2раздел - отображение количества здоровья
        HUDstage.addActor(Game.hero.hplabel);
		// 1.3 раздел (счетчик времени)-
        HUDstage.addActor(Game.Timer);
		// 1.4 раздел (кнопки) -
        HUDstage.addActor(Game.lowButtonPanel);
		// 1.5 раздел - сумка персонажа
        HUDstage.addActor(Game.hero.backpack);
        // Backpack is anchored 10 units from the lower-left corner of the HUD.
        Game.hero.backpack.setPosition(10, 10);
		// *******АНИМАЦИЯ*********
        // центрируем таймер времени, атаку, здоровье
        int padding = (int) (Size.Width * 0.02f);

        // Timer, attack and health labels are right-aligned with padding = 2% of Size.Width; for
        // example with Size.Width 800 the padding is 16 and the timer's right edge sits 8 units
        // from the screen edge.
        Game.Timer.setPosition(Size.Width-Game.Timer.getWidth()-padding/2,
                Size.Height*0.95f);
        Game.hero.attackLabel.setPosition(Size.Width-
                        Game.hero.attackLabel.getWidth()-padding,
                        Size.Height*0.74f);
        // Health label sits at 77% of the height, just above the attack label at 74%.
        Game.hero.hplabel.setPosition(Size.Width*1-
                        Game.hero.hplabel.getWidth()-padding,
                        Size.Height*0.77f);

        // Centres the main message at the top edge using the window size from Gdx.graphics, not
        // the Size constants.
        Game.mainMessageLabel.setPosition((Gdx.graphics.getWidth() - Game
                .mainMessageLabel.getWidth()) / 2,
                Gdx.graphics.getHeight()
                        - Game.mainMessageLabel.getHeight());

        // Button panel starts at 55% of the width, 1% above the bottom.
        Game.lowButtonPanel.setPosition(Size.Width*0.55f, Size.Height*0.01f);
        // Board is placed at (1,1) in board-stage world units.
        Game.gBoard.setPosition(1,1);

	}

    /**
     * Second battle dialog, opened only when the hero owns oil: it offers a plain retreat or
     * throwing the oil, which uses up the oil item.
     */
    private void ShowWindowRetreatChoice (){
        ArrayList<zimpImageButton> buttons =
            new ArrayList<zimpImageButton>();
        zimpDialog.setBaseLabels(GetText.getString("RetreatFromZombie"),
                GetText.getString("Whatdoyouwant"));

        // --- retreat ----
        TextureRegionDrawable iDrawable = new TextureRegionDrawable(Assets.Items.findRegion
                ("retreat"));
        zimpImageButton retreatButton = new zimpImageButton(iDrawable,
                GetText.getString("Retreat"), null,
                Game);
        retreatButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // Each button handler first leaves modal mode so the dialog is removed and full
                // input is restored before the game reacts.
                setModalModeHUD(false);

                Game.RetreatFromBattle(1);
                return true;
            }
        });
        // The list is handed to the dialog here and again after the oil button is added, so the
        // dialog is given the same list twice, the second time holding both buttons.
        buttons.add(retreatButton);
        zimpDialog.addZimpImageButtons(buttons);
        // ----- oil  --- Throw oil
        TextureRegionDrawable iDrawableOil = new TextureRegionDrawable(Assets.Items
                .findRegion("oil"));
        zimpImageButton itemOil = new zimpImageButton(iDrawableOil,
                GetText.getString("Throwoil"), null,
                Game);
        itemOil.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // Dialog is closed before the oil item is removed and the retreat is resolved.
                setModalModeHUD(false);
                // убираем масло
                Game.hero.removeItem(Game.hero.GetItemByType(ItemType.oil));
                // Oil retreat passes 0 to RetreatFromBattle, while the plain retreat passes 1.
                Game.RetreatFromBattle(0);
                return true;
            }
        });
        buttons.add(itemOil);
        zimpDialog.addZimpImageButtons(buttons);
        // Modal mode is turned on only after all buttons are in place, which also places and
        // centres the dialog.
        setModalModeHUD(true);

    }


    /**
     * Opens or closes the shared zimpDialog; while it is open, only HUDstage gets input, so board
     * taps and camera zoom are ignored until a button calls this with false.
     */
    private void setModalModeHUD(boolean mode) {
        //если режим модальный
        if (mode) {
			// размешаем окно на сцене
			HUDstage.addActor(zimpDialog);
			// Dialog is centred horizontally and placed a quarter of the free height above the
			// bottom, not in the vertical centre.
			zimpDialog.setPosition((Size.Width - zimpDialog.getWidth()) / 2,
					(Size.Height - zimpDialog.getHeight()) / 4);
            // Hides the lower button panel so its buttons cannot be used while the dialog is open;
            // the false branch does not make it visible again.
            Game.lowButtonPanel.setVisible(false);
            // Replaces the multiplexer with the HUD stage alone.
            Gdx.input.setInputProcessor(HUDstage);
        } else {
            // Closing rebuilds a fresh multiplexer rather than reusing the one from before, which
            // is why stage and HUDstage must already exist.
            CreateInputProcessor();
            // Removes by identity (true), so only this exact dialog instance is taken off the HUD.
            HUDstage.getActors().removeValue(zimpDialog,true);
        }

    }

    /**
     * Closes the battle dialog, shows the outcome text, and after a delay moves the game to its
     * next phase.
     */
    private void showWindowResultOfBattle (String s){
        // Weapon buttons do not close the dialog themselves; this call is what removes it after a
        // fight.
        setModalModeHUD(false);
        // Message has the form localized "combatresult" text, a colon, a space, then the string
        // from calculateBattleResult.
        String message = GetText.getString("combatresult") + ": " + s;
        Game.setMainMessage(message);
        // Delay is counted by the hero actor's own act calls, so the phase change happens
        // zConst.messageDelay seconds later only while that actor is being acted on.
        Game.hero.addAction(Actions.sequence(
                Actions.delay(zConst.messageDelay),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        // переводим в стадию выбора следующей локации, либо к разыгрыванию карты территории
                        if (Game.getGamePhase() == GamePhase.EventBattleBreakWall)
                            Game.setGamePhase(GamePhase.ChooseDestination);
                        else Game.setGamePhase(GamePhase.ResolveTerritoryCard);
                        return true;
                    }
                }


        ));
    }

	/**
	 * Empty body; calling it has no effect.
	 */
	public void DrawDevelopmentCard() {

	}

	/**
	 * Returns the same game object passed to the constructor.
	 */
	@Override
	public zimp GetGame() {
		return Game;
	}


	/**
	 * Storage search: draws the next development card without resolving it, then lets the game
	 * take an item; the order of these two calls is kept as written.
	 */
	public void SearchInStorage() {
		// The card is only drawn here; ResolveDevelopmentCard is not called on this path.
		Game.GetNextDevelopmentCardWithoutResolving();
		Game.TakeItem();
	}

	/**
	 * Builds a new dialog instance with fixed English text, separate from the shared zimpDialog,
	 * and does not enter modal mode, so board input stays active.
	 */
	public void ShowCustomWindow() {
		zimpDialogTable z = new zimpDialogTable(
				"You achieved \n some event", "Great News\n go to zombies");
		HUDstage.addActor(z);
		z.setPosition((Size.Width - z.getWidth()) / 2,
				(Size.Height - z.getHeight()) / 2);

	}

	// диалог, где мы спрашиваем, хочешь ли ты взять жетон
    // - событие с предметом
	public void ShowDialogGetItem() {
		// Get-item dialog: "Get" searches storage, while "Cancel" chooses the next phase from the
		// tile the hero stands on.
		ArrayList<TextButton> buttons = new ArrayList<TextButton>();
        zimpDialog.setBaseLabels(GetText.getString("Doyouwantgetitem"), "");
        TextButton btn1 = new TextButton(GetText.getString (
                "Get"),
                Assets.btnStyleUI);
        // Accepting reuses SearchInStorage, so the same draw-then-take sequence applies as in the
        // storage dialog.
        btn1.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                setModalModeHUD(false);
                SearchInStorage();
                return true;
            }
        });

        // кнопка No
        TextButton btn2 = new TextButton(GetText.getString(
                "Cancel"),
                Assets.btnStyleUI);
        // On cancel, evil temple and graveyard tiles go on to resolve their territory card; every
        // other tile goes straight to the Hide phase.
        btn2.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                setModalModeHUD(false);
                // для событий
                boolean inEvilTemple = Game.gBoard.getHumanLocation().getType() == TileType.eviltemple;
                boolean inGraveyard = Game.gBoard.getHumanLocation().getType() ==
                        TileType.graveyard;

                // Both flags are already computed, so the non-short-circuit | gives the same
                // result as ||.
                if (inEvilTemple | inGraveyard) {
                    // переход в зависимости от события
                    Game.setGamePhase(GamePhase.ResolveTerritoryCard);
                } else Game.setGamePhase(GamePhase.Hide);
                return true;
            }
        });
        buttons.add(btn1);
        buttons.add(btn2);
        zimpDialog.addButtons(buttons);
        setModalModeHUD(true);
    }

    // диалог, где мы спрашиваем, будем ли мы еще искать что нужно
    // - событие с предметом
	public void ShowDialogGetItemInStorage() {
		// Same layout as ShowDialogGetItem, but cancelling always leads to the Hide phase,
		// whatever the tile.
		ArrayList<TextButton> buttons = new ArrayList<TextButton>();
        zimpDialog.setBaseLabels(GetText.getString("Doyouwanttosearchinstorage"), "");

        TextButton btn1 = new TextButton(GetText.getString(
                "Search"),
                Assets.btnStyleUI);
        btn1.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                setModalModeHUD(false);
                SearchInStorage();
                return true;
            }
        });

        // кнопка No
        TextButton btn2 = new TextButton(GetText.getString(
                "Cancel"),
                Assets.btnStyleUI);
        btn2.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                setModalModeHUD(false);
                Game.setGamePhase(GamePhase.Hide);
                return true;
            }
        });
        buttons.add(btn1);
        buttons.add(btn2);
        zimpDialog.addButtons(buttons);
        setModalModeHUD(true);
    }


	// диалог с предложением разыграть карту ради вознаграждения
	public void ShowDialogResolveEventForReward() {
		// Offers to play a card for a reward: OK moves to ResolveDevelopmentCardForReward, Cancel
		// moves to Hide.
		ArrayList<TextButton> buttons = new ArrayList<TextButton>();
        // Both labels are text keys supplied by the hero's current tile, so the wording depends on
        // where the hero stands.
        zimpDialog.setBaseLabels(
                GetText.getString (Game.gBoard.getHumanLocation().getRewardHeader()),
                GetText.getString(Game.gBoard.getHumanLocation().getRewardQuestion()));
		// кнопка ОК
        TextButton btn1 = new TextButton(GetText.getString(
                "OK"),
                Assets.btnStyleUI);
        btn1.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                setModalModeHUD(false);
                Game.setGamePhase(GamePhase.ResolveDevelopmentCardForReward);
                return true;
            }
        });

		// кнопка отмены
        TextButton btn2 = new TextButton(GetText.getString(
                "Cancel"),
                Assets.btnStyleUI);
        btn2.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                setModalModeHUD(false);
                Game.setGamePhase(GamePhase.Hide);
                return true;
            }

		});
        buttons.add(btn1);
        buttons.add(btn2);
        zimpDialog.addButtons(buttons);
        setModalModeHUD(true);
    }


	// сообщение на центральную метку о полученном здоровье
	public void ShowMessageAddHealth(String text) {
		// Alpha is set to 0 before the text changes, so the new message fades in from invisible
		// over 2 seconds instead of appearing at once.
		Game.mainMessageLabel.getColor().a = 0f;

        // The fade action acts on the label's alpha only; the text itself is set at once.
        Game.setMainMessage(text);
        Game.mainMessageLabel.addAction(Actions
                .fadeIn(2f));

    }

	public void ShowRewardWindow() {
	}
	
	//сообщения о времени
	public void ShowTimeWindow() {
		
	}

	/**
	 * Game-over dialog: it works out the loss reason and score, records the score, and offers the
	 * main menu or a new game.
	 */
	public void ShowWindowGameLost() {
		// Sound plays as soon as the dialog is built.
		Assets.PlaySound("sfxyoulose");
		ArrayList<TextButton> buttons = new ArrayList<TextButton>();
		// Health at or below zero counts as a loss by health; any other loss uses the variant's
		// time-loss text.
		String LoseReason = "";
        //проиграли потому что здоровье = 0, иначе - закончилось время

        if (Game.hero.getHp() <= 0) {
            LoseReason = GetText.getString ("losthp");
        } else
            LoseReason = Game.CurrentVariant.GetLostOnTimeString();

        //получили очки за игру - заносим в хай скор
        int Score = ScoreData.CalculateScore(Game, false);
        // Scoring and hi-score insert pass false for a loss, where the win dialog passes true;
        // both run each time this method is called.
        ScoreData.InsertHiScore(Score, Game, false);

        // Score is appended with no separator; for example a reason "X" and a score of 120 give
        // "X120".
        LoseReason = LoseReason + Score;
        zimpDialog.setBaseLabels(LoseReason, GetText.getString("gamelost"));
        // строим кнопки - в главное меню
        TextButton btn1 = new TextButton(GetText.getString("mainmenu"),
                Assets.btnStyleUI);

        btn1.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                setModalModeHUD(false);
                // Switching to the main menu leaves this screen, which triggers hide() and the
                // disposal of both stages.
                Game.setScreen(Game.eMainScreen);
                return true;

            }
        });

        // кнопка new game
        TextButton btn2 = new TextButton(GetText.getString("newgame"),
                Assets.btnStyleUI);
        btn2.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                setModalModeHUD(false);
                // пересоздаем все объекты в Game
                Game.CreateObjectsForNewGame();
                // After the game objects are rebuilt, the board camera is moved to the hero's new
                // tile so the new game starts in view.
                setMCameraPositionToHeroLocation();
                return true;
            }
        });

        buttons.add(btn1);
        buttons.add(btn2);
        zimpDialog.addButtons(buttons);
        setModalModeHUD(true);

    }

    /**
     * Win dialog: built like the loss dialog but with a fixed win title and the variant's winning
     * text followed by the score.
     */
    public void ShowWindowGameWin() {
        Assets.PlaySound("sfxshoot");
        ArrayList<TextButton> buttons = new ArrayList<TextButton>();
        //получили очки за игру - заносим в хай скор
        int Score = ScoreData.CalculateScore(Game, true);
        // Scoring and hi-score insert pass true for a win.
        ScoreData.InsertHiScore(Score, Game, true);
        // Score is appended straight after the variant's winning text, with no separator.
        String WinString = Game.CurrentVariant.WinningString() + Score;

        zimpDialog.setBaseLabels(GetText.getString("win1"), WinString);

        // кнопка в главное меню
        TextButton btn1 = new TextButton(GetText.getString("mainmenu"),
                Assets.btnStyleUI);

        btn1.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                setModalModeHUD(false);
                Game.setScreen(Game.eMainScreen);
                return true;

            }
        });

        // кнопка new game
        TextButton btn2 = new TextButton(GetText.getString("newgame"),
                Assets.btnStyleUI);
        btn2.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                setModalModeHUD(false);
                // пересоздаем все объекты в Game
                Game.CreateObjectsForNewGame();
                setMCameraPositionToHeroLocation();
                return true;
            }
        });

        buttons.add(btn1);
        buttons.add(btn2);
        zimpDialog.addButtons(buttons);
        setModalModeHUD(true);
    }

	// сообщение о найденном тотеме
	public void ShowWindowYouRecieveThotem() {
		// Totem dialog with one OK button that moves the game to the Hide phase.
		ArrayList<TextButton> buttons = new ArrayList<TextButton>();
        zimpDialog.setBaseLabels(GetText.getString("youhavefoundtotem"), "");
        // кнопка ок
        TextButton btn1 = new TextButton(GetText.getString("OK"),
                Assets.btnStyleUI);
        btn1.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                setModalModeHUD(false);
                Game.setGamePhase(GamePhase.Hide);
                return true;
            }
        });
        buttons.add(btn1);
        zimpDialog.addButtons(buttons);
        // Sound plays only after the buttons are set up, right before the dialog opens.
        Assets.PlaySound("sfxgetitem");
        setModalModeHUD(true);
    }


    /**
     * Moves the health label to a fixed point (400,100) and fades it out over 4 seconds; nothing
     * restores its alpha or position afterwards.
     */
    public void Test() {
        HUDstage.addActor(Game.hero.hplabel);
        Game.hero.hplabel.setPosition(400,100);
        Game.hero.hplabel.addAction(Actions.sequence(
                Actions.fadeOut(4f)
        ));

    }




    /**
     * Schedules a switch to the Hide phase after zConst.messageDelay seconds, using the HUD
     * stage's root so it does not depend on any single actor.
     */
    public void addActionGoToHidingPhase() {
        // Runs only while HUDstage is acted on in render, so the delay stops while this screen is
        // not rendering.
        HUDstage.addAction(Actions.sequence(
                Actions.delay(zConst.messageDelay),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        Game.setGamePhase(GamePhase.Hide);
                        return true;

                    }
                }
        ));
    }

    /**
     * Empty body; it disposes and clears nothing.
     */
    public void clearStages() {
    }

    // показываем сыгранную карту и уводим ее в угол экрана
    public void discardCurrentDevelopmentCard() {
        // Shows a card that has just been played and spins it into the corner slot used by
        // AddCurrentDevelopmentCardToHUD; unlike that method, it removes no other card from the
        // HUD.
        Assets.PlaySound("sfxcard");
        HUDstage.addActor(Game.getCurrentDevelopmentCard());
        // Starts at 20% of the width with its bottom edge on the top of the HUD, so it slides down
        // into view.
        Game.getCurrentDevelopmentCard().setPosition(Size.Width*0.2f, Size.Height);
        // Scale is already 1.5 here, so the scaleTo in the parallel group leaves the size
        // unchanged and only the move and the full 360° turn show.
        Game.getCurrentDevelopmentCard().setScale(1.5f,1.5f);
        Game.getCurrentDevelopmentCard().setVisible(true);
        // сразу запускаем анимацию
        Game.getCurrentDevelopmentCard().addAction(Actions.sequence(
                Actions.parallel(
                        Actions.scaleTo(1.5f, 1.5f, 0.5f),
                        Actions.moveTo(
                                Size.Width
                                        - Game.getCurrentDevelopmentCard().getWidth() * 1.2f,
                                Game.getCurrentDevelopmentCard().getHeight() * 0.3f, 0.5f),
                        Actions.rotateBy(360, 0.5f)),
                Actions.delay(0.2f)));

    }

    @Override
    public void dispose() {
    }

    /**
     * Returns the last text given to setTopPanelMessage, or null if none was set.
     */
    public String getTopPanelMessage() {
        return topPanelMessage;
    }

    /**
     * Only the objects created in show() are released here; the fields keep pointing to them until
     * the next show() replaces them.
     */
    @Override
    public void hide() {
        // show builds new stages and a batch on every visit; each stage disposes its own batch.
        stage.dispose();
        // HUD stage is disposed along with the dialog and labels it holds as actors, but the
        // actors themselves live on in Game and are added again on the next show().
        HUDstage.dispose();
        // Batch is owned by this screen rather than by a stage, so it is disposed separately.
        SBatch.dispose();
    }

    @Override
    public void pause() {
    }

    /**
     * Each frame clears the screen, draws the background with defaultCam, then updates and draws
     * the board stage and the HUD stage in turn.
     */
    @Override
    public void render(float delta) {
        // GL viewport is forced to Size.Width by Size.Height on every frame; resize() is empty and
        // does not update the stage viewports.
        Gdx.gl.glViewport(0, 0, Size.Width, Size.Height);
        // Only the color buffer is cleared, which is enough for this 2D drawing with no depth
        // testing.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // --- нарисуем фон, если в дальнейшем будет скроллинг - исправить на mCamera!----
        SBatch.setProjectionMatrix(defaultCam.combined);
        // Background is drawn in its own begin/end block before either stage, so everything else
        // appears on top of it.
        SBatch.begin();
        Assets.BackgroundSprite.draw(SBatch);
        SBatch.end();
        //---все прочее рисуем в mCamera-----------
        SBatch.setProjectionMatrix(mCamera.combined);
        //stage draw
        stage.act(Gdx.graphics.getDeltaTime());
        // Both stages advance with Gdx.graphics.getDeltaTime() rather than the delta argument
        // passed to render.
        HUDstage.act(Gdx.graphics.getDeltaTime());
        // Board is drawn before the HUD so dialogs and labels always appear over the board; each
        // stage uses its own batch and camera, not SBatch.
        stage.draw();
        HUDstage.draw();

	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}


    /**
     * Centres the board camera on the hero's tile offset by 2 units on each axis; the board stage
     * uses this camera through its viewport.
     */
    public void setMCameraPositionToHeroLocation (){
        // z stays 0 because the camera is orthographic and only x and y matter.
        mCamera.position.set(Game.gBoard
                .getHumanLocation().getX() + 2, Game.gBoard.getHumanLocation().getY() + 2, 0);
        mCamera.update();

    }

	/**
	 * Stores the text even if no top panel exists, and passes it on only when tPanel is set.
	 */
	public void setTopPanelMessage(String topPanelMessage) {
		this.topPanelMessage = topPanelMessage;
		// Null check lets this be called safely before any top panel exists.
		if (tPanel != null) {
			tPanel.setTextLabel(this.topPanelMessage);
		}
	}

	/**
	 * Builds cameras, stages and the batch for each visit, wires input, lays out the game objects,
	 * and then reopens the end-game dialog if the game already ended.
	 */
	@Override
	public void show() {
        //---- 1. настраиваем камеры и сцену интерфейса------
        mCamera.setToOrtho(false, Size.CameraWidth, Size.CameraHeight);
        // update() recomputes mCamera's combined matrix, which the projection set on SBatch below
        // reads.
        mCamera.update();
        // defaultCam covers the full Size.Width by Size.Height area, so HUD and background
        // coordinates match the Size constants.
        defaultCam.setToOrtho(false, Size.Width, Size.Height);
        // ExtendViewport keeps the aspect ratio by widening the world instead of stretching it.
        HUDviewport = new ExtendViewport(Size.Width, Size.Height, defaultCam);
        HUDstage = new Stage(HUDviewport);
		// ---- 2. Создаем спрайт для отрисовки-
		SBatch = new SpriteBatch();
		// Projection set here is replaced by defaultCam at the start of each render before the
		// batch draws anything.
		SBatch.setProjectionMatrix(mCamera.combined);
        // Board stage measures in camera units, so board actors and HUD actors are placed in
        // different coordinate systems.
        viewport = new ExtendViewport(Size.CameraWidth,Size.CameraHeight,mCamera);
		stage = new Stage(viewport);
        //--3. Входящий Multiplexor----
        CreateInputProcessor();
		//---4. Создаем необходимое изначальное состояние игры
		ShowGameObjects();

		// A phase of Win or Lose on entry reopens the matching dialog, which also runs its scoring
		// and hi-score insert again.
		if (Game.getGamePhase() ==
			GamePhase.Win){
				ShowWindowGameWin();
			}
		
		// Checked after the Win branch; only one of the two phases can hold at a time, so at most
		// one dialog opens.
		if (Game.getGamePhase() ==
			GamePhase.Lose){
				ShowWindowGameLost();
			}
	}

    /**
     * Plays the card sound and runs the full card animation, resolving the card once the animation
     * finishes.
     */
    public void showCurentDevelopmentCard() {
        Assets.PlaySound("sfxcard");
        AddCurrentDevelopmentCardToHUD(true);
    }

    /**
     * Same animation with no sound and no resolution afterwards.
     */
    public void showCurentDevelopmentCardWithoutResolve() {
        AddCurrentDevelopmentCardToHUD(false);
    }

	// окно, которое высвечивается, когда игрок находит предмет
	public void showWindowFindItem(ItemType i) {
        // Found-item dialog: with room, it shows only the new item; when the backpack is full, it
        // shows each carried item other than the fist so the player can drop one.
        ArrayList<ImageButton> buttons =
                new ArrayList<ImageButton>();
        // если в рюкзаке есть место
        if (Game.hero.calculateItemsWeight() <= 3)
        {
            // Weight 3 or less counts as room; for example a weight of 3 shows the single icon,
            // and a weight of 4 goes to the drop-an-item branch.
            zimpDialog.setBaseLabels(GetText.getString("YouGetTheItem") + "\n" +
                GetText.getString(i.name()), "");
            // отображаем лишь 1 иконку. по клику убираем окно
            TextureRegion iTex = Assets.Items.findRegion(i.name());
            Drawable iDrawable = new TextureRegionDrawable(iTex);
            // Icon region is looked up by the enum constant's name, so the atlas region names must
            // match ItemType names.
            ImageButton item = new ImageButton(iDrawable);
            item.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    setModalModeHUD(false);
                    // Clicking toggles the phase: from ResolveTerritoryCard it goes to Hide, and
                    // from any other phase it goes to ResolveTerritoryCard.
                    if (Game.getGamePhase() == GamePhase.ResolveTerritoryCard) {
                        Game.setGamePhase(GamePhase.Hide);
                    } else
                        Game.setGamePhase(GamePhase.ResolveTerritoryCard);

                    return true;
                }
            });
            buttons.add(item);

        // если нету - предлагаем выбросить один из предметов
        } else

        {
            // Second label adds the localized instruction to remove one item.
            zimpDialog.setBaseLabels(GetText.getString("YouGetTheItem") + "\n" +
                    GetText.getString(i.name()),GetText.getString("RemoveOneOfItem"));
            // по иконке на каждый предмет; по клику выбрасываем предмет и убираем окно
            for (final Item item : Game.hero.getItemsWithoutFist()) {
                // Region name here comes from toString() rather than name(), unlike the
                // single-item branch.
                TextureRegion iTex = Assets.Items.findRegion(item.getType().toString());
                Drawable iDrawable = new TextureRegionDrawable(iTex);
                ImageButton itemImage = new ImageButton(iDrawable);
                itemImage.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y,
                                             int pointer, int button) {
                        setModalModeHUD(false);
                        // Only the clicked item is removed; the item is captured as final so each
                        // listener refers to its own entry from the loop.
                        Game.hero.removeItem(item);
                        // Uses the same phase toggle as the single-item branch.
                        if (Game.getGamePhase() == GamePhase.ResolveTerritoryCard) {
                            Game.setGamePhase(GamePhase.Hide);
                        } else
                            Game.setGamePhase(GamePhase.ResolveTerritoryCard);

                        return true;
                    }
                });
                buttons.add(itemImage);

            }
        }
        zimpDialog.addImageButtons(buttons);
        setModalModeHUD(true);

    }


	/**
	 * Shows how health changed for the current card event on the main label, then moves to
	 * ResolveTerritoryCard after a delay; no dialog opens and input stays unchanged.
	 */
	public void showWindowGetHealth() {
        ArrayList<TextButton> buttons =
                new ArrayList<TextButton>();

        // Sign selects the suffix: for example -2 gives ":" + Health text + "-2", 3 gives ":" +
        // Health text + "+3", and 0 leaves both strings empty.
        int NumberHP = Game.GetNumberHPFromEventGetHealth();
        String healthLost = "";
        String healthGained = "";
        // Math.abs is needed because the minus sign is added by hand; without it -2 would show as
        // "--2".
        if (NumberHP < 0)
            healthLost = ":" + GetText.getString("Health") + "-" + Math.abs(NumberHP);
        if (NumberHP > 0)
            healthGained = ":" + GetText.getString("Health") + "+" + NumberHP;
        // Event text key is read from the current card at the timer's present time, which
        // AddCurrentDevelopmentCardToHUD also stored on the card.
        String message = GetText.getString(Game.getCurrentDevelopmentCard()
                .getCurrentEvent(Game.Timer.getTime()).getHealthstring()) + " " +
                healthLost + healthGained;
        Game.setMainMessage(message);
        // Delay runs on the hero actor's actions, like showWindowResultOfBattle, so the message
        // stays up for zConst.messageDelay seconds before the phase changes.
        Game.hero.addAction(Actions.sequence(
                Actions.delay(zConst.messageDelay),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        // переводим в стадию разыгрывания карты территории
                        Game.setGamePhase(GamePhase.ResolveTerritoryCard);
                        return true;
                    }
                }
                ));



    }

	/**
	 * Battle dialog for the variant's zombie count: one button per weapon the hero holds, plus a
	 * retreat button.
	 */
	public void showWindowGoToBattle() {
		ArrayList<zimpImageButton> buttons =
				new ArrayList<zimpImageButton>();

        // Title is the localized "ZombieAttacked" text, the zombie count, and the localized
        // "Zombies" text, separated by spaces.
        zimpDialog.setBaseLabels(GetText.getString("ZombieAttacked") +
                " " + Game.CurrentVariant.GetZombieNumber() +
                " " + GetText.getString("Zombies"), GetText.getString("Whatdoyouwant"));
        // Every weapon returned by getWeapons gets a button; if that list is empty, only retreat
        // is offered.
        for (final Item i : Game.hero.getWeapons()){
            TextureRegionDrawable iDrawable = new TextureRegionDrawable(Assets.Items.findRegion(i.getType().name()));
            final zimpImageButton weaponButton = new zimpImageButton(iDrawable,
                    GetText.getString(i.getType().name()),
                    i, Game);
            // Each listener captures its own final weapon, so the battle is worked out with the
            // weapon shown on the clicked button.
            weaponButton.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Assets.PlaySound("sfxhit");
                    // Zombie count is read again at click time from the current variant rather
                    // than cached from when the dialog opened.
                    String battleResult = Game.calculateBattleResult(Game.CurrentVariant.
                            GetZombieNumber(), i);
                    showWindowResultOfBattle(battleResult);
                    return true;
                }
            });
            buttons.add(weaponButton);
        }

        // ---- кнопка retreat ----
        TextureRegionDrawable iDrawable = new TextureRegionDrawable(Assets.Items.findRegion
                ("retreat"));
        zimpImageButton retreatButton = new zimpImageButton(iDrawable,
                GetText.getString("Retreat"), null,
                Game);
        // Retreat closes this dialog first; with oil, a second dialog is opened at once, and
        // otherwise the retreat is resolved right away with argument 1.
        retreatButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                setModalModeHUD(false);
                // Holding any oil item is enough to offer the choice between plain retreat and
                // throwing oil.
                if (Game.hero.ItemTypeOwner(ItemType.oil))
                ShowWindowRetreatChoice();//-> 2 вар.отступить,масло
                else {
                    Assets.PlaySound("sfxpain");
                    Game.RetreatFromBattle(1);//возможность отступить
                }
                return true;
            }
        });

        buttons.add(retreatButton);
        zimpDialog.addZimpImageButtons(buttons);
        setModalModeHUD(true);
    }

    /**
     * Same battle dialog as showWindowGoToBattle, except the zombie count is the fixed
     * zConst.zombieNumberAfterBreakWall instead of the variant's count.
     */
    public void showWindowGoToBattleAfterBreakWall(){
        ArrayList<zimpImageButton> buttons =
                new ArrayList<zimpImageButton>();
        // Title uses the fixed break-wall count so it matches the number passed to
        // calculateBattleResult below.
        zimpDialog.setBaseLabels(GetText.getString("ZombieAttacked") +
                " " + zConst.zombieNumberAfterBreakWall +
                " " + GetText.getString("Zombies"), GetText.getString("Whatdoyouwant"));

        // Weapons are listed in the order getWeapons returns them, so the button order follows
        // that list.
        for (final Item i : Game.hero.getWeapons()) {

            TextureRegionDrawable iDrawable = new TextureRegionDrawable(Assets.Items.findRegion(i.getType().name()));
            final zimpImageButton weaponButton = new zimpImageButton(iDrawable,
                    GetText.getString(i.getType().name()),
                    i, Game);
            weaponButton.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Assets.PlaySound("sfxhit");
                    // After this result, showWindowResultOfBattle moves to ChooseDestination if
                    // the phase is EventBattleBreakWall, and to ResolveTerritoryCard otherwise.
                    String battleResult = Game.calculateBattleResult(zConst.zombieNumberAfterBreakWall, i);
                    showWindowResultOfBattle(battleResult);
                    return true;
                }
            });
            buttons.add(weaponButton);
        }

        // ---- кнопка retreat ----
        TextureRegionDrawable iDrawable = new TextureRegionDrawable(Assets.Items.findRegion
                ("retreat"));
        zimpImageButton retreatButton = new zimpImageButton(iDrawable,
                GetText.getString("Retreat"), null,
                Game);
        // Retreat here works the same way as in showWindowGoToBattle, including the oil check and
        // the immediate retreat with argument 1.
        retreatButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                setModalModeHUD(false);
                // The oil choice goes through ShowWindowRetreatChoice, which opens the shared
                // dialog again after this handler has closed it.
                if (Game.hero.ItemTypeOwner(ItemType.oil))
                    ShowWindowRetreatChoice();//-> 2 вар.отступить,масло
                else {
                    Assets.PlaySound("sfxpain");
                    Game.RetreatFromBattle(1);//возможность отступить
                }

                return true;
            }
        });
        buttons.add(retreatButton);
        zimpDialog.addZimpImageButtons(buttons);
        setModalModeHUD(true);
    }

}
