/*
 * Holds the whole game state and runs the game as a phase machine. Each call to setGamePhase
 * stores the phase, forces Lose if the hero has no HP or the timer has reached 25, saves
 * everything to the "zimp" preferences, and then runs ChangeGamePhase. ChangeGamePhase sets up the
 * board, button panel and dialogs for that phase, and it often calls setGamePhase again, so one
 * change can chain through several phases. The board, hero, deck, timer and screens all share this
 * object. Their dialogs call back into the public actions here (Hide, TakeItem,
 * ResolveDevelopmentCard, calculateBattleResult) to move the game forward.
 */
package cyleren.and.zimp;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Json;

import cyleren.and.zimp.gamemodel.GameBoard;
import cyleren.and.zimp.gamemodel.GamePhase;
import cyleren.and.zimp.gamemodel.GameTimer;
import cyleren.and.zimp.gamemodel.Hero;
import cyleren.and.zimp.gamemodel.Item;
import cyleren.and.zimp.gamemodel.ItemType;
import cyleren.and.zimp.gamemodel.deck.Deck;
import cyleren.and.zimp.gamemodel.deck.DevEvent;
import cyleren.and.zimp.gamemodel.deck.DevelopmentCard;
import cyleren.and.zimp.gamemodel.deck.TypeDevEvent;
import cyleren.and.zimp.gamemodel.tile.Tile;
import cyleren.and.zimp.gamemodel.tile.TileType;
import cyleren.and.zimp.gamemodel.tile.TypeIndoor;
import cyleren.and.zimp.hiscores.ScoreData;
import cyleren.and.zimp.resource.Assets;
import cyleren.and.zimp.resource.GetText;
import cyleren.and.zimp.resource.Size;
import cyleren.and.zimp.resource.ZimpPreferences;
import cyleren.and.zimp.screen.CreditsScreen;
import cyleren.and.zimp.screen.ExtraScreen;
import cyleren.and.zimp.screen.GameScreen;
import cyleren.and.zimp.screen.HelpScreen;
import cyleren.and.zimp.screen.HiScoresScreen;
import cyleren.and.zimp.screen.InfoScreen;
import cyleren.and.zimp.screen.MainScreen;
import cyleren.and.zimp.screen.VariantsScreen;
import cyleren.and.zimp.test.test;
import cyleren.and.zimp.tools.Resolver;
import cyleren.and.zimp.ui.ActorLabel;
import cyleren.and.zimp.ui.ButtonPanel;
import cyleren.and.zimp.variants.Rule;
import cyleren.and.zimp.variants.Rules175;
import cyleren.and.zimp.variants.RulesVariants;
import cyleren.and.zimp.variants.ZombieInfection;

public class zimp extends Game {

	/**
	 * The card drawn most recently. Its event for the current timer value decides what happens in
	 * ResolveDevelopmentCard and in the health event.
	 */
	private DevelopmentCard currentDevelopmentCard;
	/**
	 * lastPhase is only written to and read from the save here, and only when it is not null.
	 */
	private GamePhase gamePhase, lastPhase;
	public Rule CurrentVariant;

	public DevelopmentCard droppedCard;
	public GameTimer Timer;
	
	/**
	 * Counters for the current game only. New games reset them to zero and saved games restore
	 * them.
	 */
	private int ZombieKilled, ItemsRevealed;
	
	private String mainMessage = "";
	public ActorLabel mainMessageLabel;
	public Image frame;
	
	public GameBoard gBoard; //description of board
	public Hero hero;
	public Deck currentDeck;
	
	public ButtonPanel lowButtonPanel;
	
	public Resolver eResolver;
	public MainScreen eMainScreen; //main menu screen
	public GameScreen eGameScreen; //main game screen
	public HiScoresScreen eHiScoresScreen; //high scores screen
	public InfoScreen eInfoScreen;
	public HelpScreen eHelpScreen;
	public CreditsScreen eCreditsScreen;
	public ExtraScreen eExtraScreen;
	private VariantsScreen eVariantsScreen;
	

	/**
	 * Set to true while a development card is resolved for a territory reward. Cleared on Hide and
	 * just before a reward handler runs, so a later visit starts again from the dialog.
	 */
	public boolean tryToResolveTileForReward = false;

	public zimp(Resolver eResolver) {
		this.eResolver = eResolver;
		setScreen(eMainScreen);
	}

	//============================================================================================

	public void ChangeGamePhase() { //this method will be called on phase changes
		if (getGamePhase() == GamePhase.ChooseDestination) {
			setMainMessage(GetText.getString("ChooseNewDestination"));  
			gBoard.addDestinationTiles();								
		}
		else 
		if (getGamePhase() == GamePhase.BreakTheWall) {
			setMainMessage(GetText.getString("Breakthewall"));
			gBoard.setWallsForBreak();
		}
		else 
		if (getGamePhase() == GamePhase.PlaceNewTile) {
			setMainMessage(GetText.getString("PlaceNewTile"));
			gBoard.getNewTile().AddRotationListener();
			lowButtonPanel.prepareForConfirmPlaceNewTile();
		}
		else 
		if (getGamePhase() == GamePhase.ResolveDevelopmentCard) { 
			gBoard.clearRoomsListeners();
			gBoard.clearDestinations();
			setMainMessage(GetText.getString("ResolveDevelopmentCard"));
			GetNextDevelopmentCard();
		}
		else 
		if (getGamePhase() == GamePhase.EventTakeItem) {
			eGameScreen.ShowDialogGetItem();
		}
		else 
		if (getGamePhase() == GamePhase.EventBattle) {
			setMainMessage(GetText.getString("GoBattle"));
			eGameScreen.showWindowGoToBattle();
		}
		else 
		if (getGamePhase() == GamePhase.EventCorrectHealth) {
			setMainMessage(GetText.getString("CorrectHealth"));
			// The variant may adjust the event's raw health number. A negative result plays the
			// pain sound, a positive one the healing sound, and zero plays neither.
			int dHP = GetNumberHPFromEventGetHealth();
			if (dHP < 0) Assets.PlaySound("sfxpain");
			if (dHP > 0) Assets.PlaySound("sfxgethealth");
			hero.setHp(hero.getHp() + dHP);
			eGameScreen.showWindowGetHealth();
		}
		else
		if (getGamePhase() == GamePhase.ChooseRetreatDestination)
		{
			gBoard.setDestinationTilesForRetreat();
		}
		else
		{
			// The Candle/Pook branch is not chained to the next check with else, so after it runs
			// the later checks still test the current phase.
			if (getGamePhase() == GamePhase.CandlePookChooseDestination)
			{
				gBoard.removeDestinationsAndListeners();
				lowButtonPanel.setVisible(false);
				setMainMessage(GetText.getString("PookNewTile"));
				gBoard.setDestinationTilesForPook();
			}
			
			if (getGamePhase() == GamePhase.CandlePookPlaceNewTile) {
				gBoard.getNewTile().AddRotationListener();
				lowButtonPanel.prepareForConfirmPookNewTile();
			}
			else
			if (getGamePhase() == GamePhase.ResolveTerritoryCard)
			{
				// In one of the five special rooms, the room's own reward logic decides. On the
				// graveyard with the totem, the game is won only once that tile's reward has been
				// received. Every other room just moves on to hiding.
				boolean inSpecialTerritory = humanLocationIsInSpecialTerritory();
				if (inSpecialTerritory)
				{
					processResolveTileForReward();
				} else
				if ((gBoard.getHumanLocation().getType() == TileType.graveyard) && (hero.TotemReceived()))
				{
					//win
					if (gBoard.getHumanLocation().isTileRewardReceived())
					{
						setGamePhase(GamePhase.Win);
					} else
					{
						processResolveTileForReward();
					}
					
				} else
				{
					setGamePhase(GamePhase.Hide);
				}
			}
			else
			{
				if (getGamePhase() == GamePhase.ResolveDevelopmentCardForReward)
				{
					gBoard.clearRoomsListeners();
					gBoard.clearDestinations();
					setTryToResolveTileForReward(true);
					setMainMessage(GetText.getString("ResolveDevelopmentCard"));
					GetNextDevelopmentCard();
				}
				if (getGamePhase() == GamePhase.Hide)
				{
					setTryToResolveTileForReward(false);
					// Variants that need a broken wall go through BreakTheWall first instead of
					// offering the hiding choices.
					if (CurrentVariant.NeedBreakWall()) {
						setGamePhase(GamePhase.BreakTheWall); 
					} else {
						setMainMessage(GetText.getString("Hiding"));
						gBoard.addDestinationTiles(); 
						lowButtonPanel.prepareForHiding();
					}
				}
				else
				if (getGamePhase() == GamePhase.EventBattleBreakWall)
				{
					eGameScreen.showWindowGoToBattleAfterBreakWall();
				} else
				if (getGamePhase() == GamePhase.Win)
				{
					eGameScreen.ShowWindowGameWin();
				} else
				if (getGamePhase() == GamePhase.Lose)
				{
					eGameScreen.ShowWindowGameLost();
				}
			}
		}

	}
	
	private boolean humanLocationIsInSpecialTerritory()
	{
		// True for exactly five tile types: evil temple, kitchen, garden, garage and storage.
		return ((gBoard.getHumanLocation().getType() == TileType.eviltemple) | (gBoard.getHumanLocation().getType() == TileType.kitchen) | (gBoard.getHumanLocation().getType() == TileType.garden) | (gBoard.getHumanLocation().getType() == TileType.garage) | (gBoard.getHumanLocation().getType() == TileType.storage));
	}
	
	/**
	 * Advances the clock by one and rebuilds the development deck for the new time. Reaching 25
	 * here makes the next setGamePhase force Lose.
	 */
	public void ChangeGameTime() {
		this.Timer.setTime(this.Timer.getTime() + 1);
		currentDeck.CreateDevelopmentDeck();
		eGameScreen.ShowTimeWindow();
	}

	public void CreateBasicObjects() { //creating basic objects
		hero = new Hero(); 
		hero.setGame(this);
		eMainScreen = new MainScreen(this);  
		eGameScreen = new GameScreen(this);
		eHiScoresScreen = new HiScoresScreen(this);
		eInfoScreen = new InfoScreen(this);
		eHelpScreen = new HelpScreen(this);
		eCreditsScreen = new CreditsScreen(this);
		eExtraScreen = new ExtraScreen(this);
		eVariantsScreen = new VariantsScreen(this);
		gBoard = new GameBoard(this);
		mainMessageLabel = new ActorLabel(getMainMessage(), Assets.uiFont);
		lowButtonPanel = new ButtonPanel(this);
		// The frame is 10% of the screen width tall. Its bottom sits height/1.1 below the top
		// edge, so about 9% of it runs past the top: with width 800 it is 80 high, placed at H -
		// 72.7, so roughly 7.3 pixels are off-screen.
		frame = new Image(Assets.Tools.findRegion("frame"));
		frame.setWidth(Size.frameLength);
		frame.setHeight(Size.Width * 0.1f);
		frame.setPosition(Size.frameLeft, Gdx.graphics.getHeight() - frame.getHeight() / 1.1f );
		// The clock starts at 21, four steps before the losing value of 25.
		this.Timer = new GameTimer(21, this);
	}

	public void CreateObjectsForNewGame() { 
		//stop sound and play background music again
		Assets.PlayBackgroundMusic();
		//create necessary objects for new game
		SetCurrentVariant();
		eGameScreen.clearStages();
		setZombieKilled(0);
		setItemsRevealed(0);
		hero.SetBeginningParameters();
		Timer.SetBeginningParameters();
		currentDeck = new Deck(); //here we create the whole deck
		gBoard.createNewBoard();
		// Cleared before setGamePhase, because that call saves the game and sets up
		// ChooseDestination right away.
		setTryToResolveTileForReward(false);
		setGamePhase(GamePhase.ChooseDestination);
		CurrentVariant.CorrectTiles(this);
	}


	public void GetNextDevelopmentCard() { //get next card and go resolve it
		// The card is drawn and shown here. Its event is acted on later, when
		// ResolveDevelopmentCard is called.
		setCurrentDevelopmentCard(currentDeck.getNextDevelopmentCard(this)); 
		eGameScreen.showCurentDevelopmentCard();
	}
	
	/**
	 * Draws a card, replacing the current one, without showing it.
	 */
	public void GetNextDevelopmentCardWithoutResolving() {
		setCurrentDevelopmentCard(currentDeck.getNextDevelopmentCard(this));
	}
	
	
	public int GetNumberHPFromEventGetHealth()
	{
		// Takes the health number from the current card's event for the present time, as corrected
		// by the active variant.
		return CurrentVariant.CorrectNumberHPfromEventGetHP(getCurrentDevelopmentCard().getCurrentEvent(Timer.getTime()).getHealthNumber());
	}

	public Tile GetTileFromGame(TileType getType)
	{
		// Search order: tiles on the board first, then indoor deck tiles, then outdoor deck tiles.
		// Returns null if none of them has the type.
		Tile result = gBoard.GetTileByTileType(getType);
		if (result == null)
		{
			result = currentDeck.getTileByType(getType, TypeIndoor.Indoor);
			if (result == null)
			{
				result = currentDeck.getTileByType(getType, TypeIndoor.Outdoor);
			}
		}
		return result;
				
	}
	
	public void Hide() {
		// Hiding spends a card: it is drawn and discarded unresolved, and the hero gains the
		// variant's hide HP.
		setCurrentDevelopmentCard(currentDeck.getNextDevelopmentCard(this));
		eGameScreen.discardCurrentDevelopmentCard();
		Assets.PlaySound("sfxgethealth");
		hero.setHp(hero.getHp() + CurrentVariant.GetHealthNumberOnHide());
		setGamePhase(GamePhase.ChooseDestination);
	}

	public boolean LoadGame() {
		// Returns true only if every step below succeeds. Any exception leaves result false and
		// may leave the game half-restored.
		eGameScreen.clearStages();
		boolean result = false;

		try {
			Preferences p = Gdx.app.getPreferences("zimp");
			CurrentVariant = Rule.GetRuleVariant(RulesVariants.valueOf(p.getString("preferencevariant")), this);
			String sr = p.getString("preferencehero");
			Json j = new Json();
			hero = j.fromJson(Hero.class, sr);
			// Objects rebuilt by Json do not know the game, so hero and board get the reference
			// back before they are used.
			hero.setGame(this);
			int preferencetimer = p.getInteger("preferencetimer");
			Timer = new GameTimer(preferencetimer, this);
			setTryToResolveTileForReward(p.getBoolean("preferencetrytoresolvetileforreward"));
			sr = p.getString("preferencedeck");
			currentDeck = j.fromJson(Deck.class, sr);
			sr = p.getString("prefenceboard");
			gBoard = j.fromJson(GameBoard.class, sr);
			gBoard.setGame(this);
			// The board's rooms are put back into the display group after the board is rebuilt.
			gBoard.AddRoomsToTheGroup();
			sr = p.getString("preferencecdc");
			setCurrentDevelopmentCard(j.fromJson(DevelopmentCard.class, sr));
			sr = p.getString("preferencecurrentphase");
			// The phase is assigned directly, not through setGamePhase, so loading neither saves
			// again nor runs phase setup.
			gamePhase = GamePhase.valueOf(sr);	
			sr = p.getString("preferencelastphase");
			// The last phase is restored only when a non-empty value was saved.
			if ((sr != null) && (!sr.isEmpty())) setLastPhase(GamePhase.valueOf(sr));
			setZombieKilled(p.getInteger("preferencezombiekilled"));
			setItemsRevealed(p.getInteger("preferenceitemrevealed"));
			CurrentVariant.CorrectTiles(this);
			result = true;
		} catch (Exception e){
		
		}
		return result;

	}

	public void ResolveDevelopmentCard() {
		//here we will draw card and do appropriate actions
		DevEvent ev = getCurrentDevelopmentCard().getCurrentEvent(Timer.getTime()); //get the current DevEvent
		// A null event for the current time ends the game as lost. Event types other than the
		// three below leave the phase as it is.
		if (ev == null) {
			setGamePhase(GamePhase.Lose);
		} else  { //if not null
			if (ev.getType() == TypeDevEvent.item) {
				Assets.PlaySound("sfxgetitem");
				setGamePhase(GamePhase.EventTakeItem);
			}
			if (ev.getType() == TypeDevEvent.zombies) { //if zombies
				Assets.PlaySound("sfxzombie");
				setGamePhase(GamePhase.EventBattle);
			}
			if (ev.getType() == TypeDevEvent.eventHealth){
				setGamePhase(GamePhase.EventCorrectHealth);
			}
			
		}
							
	}

	public void RetreatFromBattle(int numbHP) {
		CurrentVariant.RetreatFromBattle(numbHP);
	}

	/**
	 * Keys must match those read in LoadGame, including the spelling "prefenceboard".
	 */
	public void SaveGame() {
		//saving current game
		Preferences preferences = Gdx.app.getPreferences("zimp");
		Json json = new Json();
		preferences.putString("preferencehero", json.toJson(hero));
		preferences.putString("prefenceboard", json.toJson(gBoard));
		preferences.putString("preferencedeck", json.toJson(currentDeck));
		preferences.putString("preferencecurrentphase", getGamePhase().toString());
		// When lastPhase is null nothing is written, so a value saved earlier under this key stays
		// in the preferences.
		if (getLastPhase() != null) preferences.putString("preferencelastphase", getLastPhase().toString());
		preferences.putString("preferencecdc", json.toJson(getCurrentDevelopmentCard()));
		preferences.putInteger("preferencetimer", Timer.getTime());
		preferences.putBoolean("preferencetrytoresolvetileforreward", isTryToResolveTileForReward());
		preferences.putInteger("preferencezombiekilled", getZombieKilled());
		preferences.putInteger("preferenceitemrevealed", getItemsRevealed());		
		// The variant this game runs by, which may differ from the one now chosen for new games.
		preferences.putString("preferencevariant", json.toJson(CurrentVariant instanceof Rules175 ? RulesVariants.Rules175 : CurrentVariant instanceof ZombieInfection ? RulesVariants.ZombieInfection : RulesVariants.Vanilla));
		// flush writes the values to storage. Every setGamePhase call reaches this point, so the
		// save reflects the newest phase.
		preferences.flush();
	}	
	
	public void SetCurrentVariant()
	{
		// Selects the rule variant currently chosen for new games.
		CurrentVariant = Rule.GetCurrentRule(this);
	}

	public void ShowCreditsScreen() {
		setScreen(eCreditsScreen);
		
		
	}

	public void ShowVariantsScreen() {
		setScreen(eVariantsScreen);
	}

	public void TakeItem() { //procedure that will allow the hero to take an item
		// Counts every item taken. The hero gets a new Item built from the current card's item.
		setItemsRevealed(getItemsRevealed() + 1);
		Item item = new Item(getCurrentDevelopmentCard().getItem());
		hero.addItem(item); 
		setMainMessage(GetText.getString("FindItem"));
		eGameScreen.showWindowFindItem(item.getType());
	}

	public void Test() {  //this method is for test
		// Starts a normal new game, then changes the deck and rebuilds and changes the board with
		// the test helpers before returning to ChooseDestination.
		CreateObjectsForNewGame();
		test.correct_deck(this);
		gBoard.createNewBoard();
		test.correct_board();
		setGamePhase(GamePhase.ChooseDestination);
	}

	public String calculateBattleResult(int number, Item currentItem)
	{
		// Attack is read before the item is used up. Gasoline and oil are removed from the hero,
		// and decreaseFuel is called on every item.
		int attack = currentItem.getModifiedAttack(this); 
		if (currentItem.getType() == ItemType.gasoline | currentItem.getType() == ItemType.oil) hero.removeItem(currentItem);
		currentItem.decreaseFuel();
		String resultText = "";
		// An attack of exactly 10 wins whatever the number. Otherwise the attack must reach the
		// zombie count. Example: 4 zombies against attack 5 kills all 4.
		if ((attack == 10) | (attack >= number)) 
		{
			resultText = GetText.getString("YouKillAllZombie");
			setZombieKilled(getZombieKilled() + number);
		} else //here the battle is lose and the hero loose health points - it depends on how much zombie has been killed 
		{
			setZombieKilled(getZombieKilled() + attack); //we will add only the number that was killed
			int tryHP = number - attack;
			// Damage is the number of zombies left alive, capped at 4. Against 6 zombies with
			// attack 3, 3 die and the hero loses 3 HP. Against 9 zombies with attack 2, the hero
			// loses 4, not 7.
			int tempHP = Math.min(tryHP, 4); //we lose LP that has been remaining but max 4
			hero.setHp(hero.getHp() - tempHP); //we decrease hero HP
			resultText = GetText.getString("YouLoseHealth") + " " + tempHP + " " + GetText.getString("HP");
		}
		return resultText;
	}
	
	//=======================================================================================================================================
	
	private boolean CheckLoseCondition() {
		// Time must equal 25 exactly. Zero or negative HP also loses.
		return ((hero.getHp() <= 0) || (Timer.getTime() == 25));
	}

	@Override
	public void create() { //method that will be called on game creation

		// The back key is caught so the screens can handle it themselves.
		Gdx.input.setCatchBackKey( true );

		//creating constants for future usage
		Size.SetSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		Assets.instance.init(new AssetManager());
		CreateBasicObjects();
		setScreen(eMainScreen); //show main screen

		ScoreData.Load(); //load list of hi scores
		LoadSettings(); //load settings

	} 
	
	private void LoadSettings()
	{
		ZimpPreferences.loadPreferences();
	}

	
	public DevelopmentCard getCurrentDevelopmentCard() {
		return currentDevelopmentCard;
	}

	public GamePhase getGamePhase() {
		return gamePhase;
	}
	
	public int getItemsRevealed() {
		return ItemsRevealed;
	}

	public GamePhase getLastPhase() {
		return lastPhase;
	}

	public String getMainMessage() {
		return mainMessage;
	}


	public int getZombieKilled() {
		return ZombieKilled;
	}

	public boolean isTryToResolveTileForReward() {
		return tryToResolveTileForReward;
	}
	
	private void processResolveTileForReward()
	{
		// Checks run in this order: no reward means hide; a reward already received means hide; a
		// mandatory reward runs its handler at once.
		if (!gBoard.getHumanLocation().isTileHaveRewardForResolve())
		{
			setGamePhase(GamePhase.Hide);
			return;
		}

		if (gBoard.getHumanLocation().isTileRewardReceived())
		{
			//continue with game
			setGamePhase(GamePhase.Hide);
			return;
		}
		
		if (!gBoard.getHumanLocation().isRewardOptional())
		{
			setTryToResolveTileForReward(false);
			gBoard.getHumanLocation().getRewardForResolve().handle(null);
			return;
		}
		
		// An optional reward first shows a dialog. If the dialog leads to another call here with
		// the flag set, the reward handler runs and the flag is cleared.
		if (!isTryToResolveTileForReward()) {
			eGameScreen.ShowDialogResolveEventForReward();
		}
		else
		{
			setTryToResolveTileForReward(false);
			gBoard.getHumanLocation().getRewardForResolve().handle(null);
		}
		
	}

	public void setCurrentDevelopmentCard(DevelopmentCard currentDevelopmentCard) {
		this.currentDevelopmentCard = currentDevelopmentCard;
	}


	/**
	 * The lose check overrides whatever phase was asked for. Saving happens before
	 * ChangeGamePhase, so any nested setGamePhase saves again with the later phase.
	 */
	public void setGamePhase(GamePhase gamePhase) { //set game phase and save,change and additionally check lose condition
		this.gamePhase = gamePhase;
		if (CheckLoseCondition()) 
		{
			this.gamePhase = GamePhase.Lose;
		}
		SaveGame();
		ChangeGamePhase();
	}
	
	public void setItemsRevealed(int itemsRevealed) {
		ItemsRevealed = itemsRevealed;
	}
	
	public void setLastPhase(GamePhase lastPhase) {
		this.lastPhase = lastPhase;
	}

	public void setMainMessage(String mainMessage) {
		this.mainMessage = mainMessage;
		mainMessageLabel.setLabelText(mainMessage);
		// A label narrower than the frame is centred inside it: with frameLength 400 and width 300
		// it starts at frameLeft + 50. A wider label is inset 5 pixels from the frame's left edge.
		// Either way it sits at the top of the screen.
		if (mainMessageLabel.getWidth() < Size.frameLength) mainMessageLabel.setPosition(Size.frameLeft  + (Size.frameLength - mainMessageLabel.getWidth()) / 2.0f, Size.Height - mainMessageLabel.getHeight());
		else mainMessageLabel.setPosition(Size.frameLeft + 5.0f, Size.Height - mainMessageLabel.getHeight());
		// The text starts at alpha 0.2 and fades in over half a second. The act call moves the
		// animation 0.1 seconds ahead at once.
		mainMessageLabel.getColor().a = 0.2f;
		mainMessageLabel.addAction(Actions.fadeIn(0.5f));
		mainMessageLabel.act(0.1f);
	}

	@Override
	public void setScreen(Screen screen) //every time we change screen we change also the background music
	{
		// Background music is restarted on every screen change, before the switch happens.
		Assets.PlayBackgroundMusic();
		super.setScreen(screen);
	}

	public void setTryToResolveTileForReward(boolean tryToResolveTileForReward) {
		this.tryToResolveTileForReward = tryToResolveTileForReward;
	}


	public void setZombieKilled(int zombieKilled) {
		ZombieKilled = zombieKilled;
	}

	

	
}
