package cyleren.and.zimp;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Json;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import cyleren.and.zimp.desktop.DesktopResolver;
import cyleren.and.zimp.gamemodel.deck.DevelopmentCard;
import cyleren.and.zimp.gamemodel.tile.Tile;
import cyleren.and.zimp.gamemodel.tile.TileType;
import cyleren.and.zimp.gamemodel.tile.TypeIndoor;
import cyleren.and.zimp.resource.GetText;
import cyleren.and.zimp.ui.zimpImageButton;

/**
 * Starts the real game as the desktop launcher does, on the headless backend with a mocked GL20
 * and an 800x480 screen, and plays it through touches on its stages.
 */
public class Harness {

	public static zimp game;
	public static DesktopResolver resolver;
	static InputProcessor processor;

	/** Starts the game; with fresh true every stored preference is cleared first. */
	public static zimp start(boolean fresh) {
		if (Gdx.app == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.renderInterval = -1;
			new HeadlessApplication(new ApplicationAdapter() {
			}, config);
			GL20 gl = mock(GL20.class);
			// shaders compile and link; every other query answers 0
			doAnswer(inv -> {
				int pname = inv.getArgument(1);
				((IntBuffer) inv.getArgument(2)).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
				return null;
			}).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
			doAnswer(inv -> {
				int pname = inv.getArgument(1);
				((IntBuffer) inv.getArgument(2)).put(0, pname == GL20.GL_LINK_STATUS ? 1 : 0);
				return null;
			}).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
			when(gl.glCreateShader(anyInt())).thenReturn(1);
			when(gl.glCreateProgram()).thenReturn(1);
			Gdx.gl = Gdx.gl20 = gl;
			Graphics graphics = mock(Graphics.class);
			when(graphics.getWidth()).thenReturn(800);
			when(graphics.getHeight()).thenReturn(480);
			when(graphics.getDeltaTime()).thenReturn(0.1f);
			Gdx.graphics = graphics;
			Gdx.input = new MockInput() {
				@Override
				public void setInputProcessor(InputProcessor p) {
					processor = p;
				}

				@Override
				public InputProcessor getInputProcessor() {
					return processor;
				}
			};
		}
		Gdx.net = mock(Net.class);
		if (fresh) {
			for (String name : new String[] {"zimp", "zimp_hiscores", "cyleren.and.zimp.prefs"}) {
				Gdx.app.getPreferences(name).clear();
				Gdx.app.getPreferences(name).flush();
			}
		}
		resolver = spy(new DesktopResolver());
		game = new zimp(resolver);
		game.create();
		return game;
	}

	/** Starts with fresh preferences, closes the new-version dialog and presses New game. */
	public static zimp newGame() {
		start(true);
		click(button(game.eMainScreen.stage, "Ok"));
		// menu stages act at most 1/30 s a frame: this lets the dialog fade out
		frames(2);
		click(button(game.eMainScreen.stage, GetText.getString("NewGame")));
		frames(1);
		return game;
	}

	/** Renders the current screen for the given seconds of game time. */
	public static void frames(float seconds) {
		for (float t = 0; t < seconds; t += 0.1f) game.render();
	}

	/** Touches the middle of the actor through its stage, as a finger does. */
	public static void click(Actor actor) {
		touch(actor, actor.getWidth() / 2, actor.getHeight() / 2);
	}

	/** Touches the point (x, y) in the actor's own coordinates. */
	public static void touch(Actor actor, float x, float y) {
		Vector2 v = actor.localToStageCoordinates(new Vector2(x, y));
		Stage stage = actor.getStage();
		stage.stageToScreenCoordinates(v);
		stage.touchDown((int) v.x, (int) v.y, 0, 0);
		stage.touchUp((int) v.x, (int) v.y, 0, 0);
	}

	public static InputProcessor input() {
		return processor;
	}

	public static <T extends Actor> List<T> all(Group root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Actor a : root.getChildren()) {
			if (type.isInstance(a)) found.add(type.cast(a));
			if (a instanceof Group) found.addAll(all((Group) a, type));
		}
		return found;
	}

	public static TextButton button(Stage stage, String text) {
		for (TextButton b : all(stage.getRoot(), TextButton.class))
			if (b.getText().toString().trim().equals(text)) return b;
		throw new AssertionError("no button " + text);
	}

	/** Every label text on the stage, joined by new lines. */
	public static String texts(Stage stage) {
		StringBuilder sb = new StringBuilder();
		for (Label l : all(stage.getRoot(), Label.class)) sb.append(l.getText()).append('\n');
		return sb.toString();
	}

	public static Stage hud() {
		return game.frame.getStage();
	}

	/** Puts the tile of that type on top of its deck. */
	public static void tileOnTop(TileType type, TypeIndoor indoor) {
		ArrayList<Tile> deck = indoor == TypeIndoor.Indoor ? game.currentDeck.indoorDeck : game.currentDeck.outdoorDeck;
		Tile t = game.currentDeck.getTileByType(type, indoor);
		deck.remove(t);
		deck.add(0, t);
	}

	/** Puts the card with that texture on top of the development deck, in place of the top card if it has gone. */
	@SuppressWarnings("unchecked")
	public static void cardOnTop(String texture) {
		ArrayList<DevelopmentCard> deck = game.currentDeck.developmentDeck;
		for (DevelopmentCard c : deck)
			if (c.sTexture.equals(texture)) {
				deck.remove(c);
				deck.add(0, c);
				return;
			}
		for (DevelopmentCard c : (ArrayList<DevelopmentCard>) new Json().fromJson(ArrayList.class, Gdx.files.internal("Data/development.json").readString()))
			if (c.sTexture.equals(texture)) deck.set(0, c);
	}

	/** The offered free cell that a touch would explore, next to the hero, of the given kind. */
	public static Tile offeredCell(TypeIndoor indoor) {
		for (Tile t : all(game.gBoard, Tile.class))
			if (t.isPlaceForTile() && t.getTypeIndoor() == indoor && t.getActions().size == 0) return t;
		throw new AssertionError("no offered " + indoor + " cell");
	}

	/**
	 * Explores a free cell: the tile of that type comes up, is turned until it may be entered, and
	 * is confirmed; the development card on top is then drawn and resolved.
	 */
	public static void enter(TileType type, String card) {
		TypeIndoor indoor = type.ordinal() <= TileType.storage.ordinal() ? TypeIndoor.Indoor : TypeIndoor.Outdoor;
		tileOnTop(type, indoor);
		cardOnTop(card);
		// the player drags the board until the hero's room is in view
		game.eGameScreen.setMCameraPositionToHeroLocation();
		click(offeredCell(indoor));
		Tile t = game.gBoard.getNewTile();
		for (int i = 0; i < 4 && !(Tile.Connected(game.gBoard.getHumanLocation(), t)
				&& game.gBoard.ValidMovePatio(game.gBoard.getHumanLocation(), t)
				&& game.gBoard.ValidMoveDiningRoom(game.gBoard.getHumanLocation(), t)); i++)
			click(t);
		click(button(hud(), GetText.getString("Confirm")));
		frames(4);
	}

	public static zimpImageButton imageButton(String text) {
		for (zimpImageButton b : all(hud().getRoot(), zimpImageButton.class))
			if (all(b, Label.class).get(0).getText().toString().equals(text)) return b;
		throw new AssertionError("no button " + text);
	}

	/** The board's tile or offered cell at that grid cell, or null. */
	public static Tile cellAt(int x, int y) {
		for (Tile t : all(game.gBoard, Tile.class))
			if (t.getGridX() == x && t.getGridY() == y && t.getActions().size == 0) return t;
		return null;
	}
}
