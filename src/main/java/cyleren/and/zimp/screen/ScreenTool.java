package cyleren.and.zimp.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Stage;

import cyleren.and.zimp.zimp;

/**
 * Input set-up shared by the menu screens.
 */
public class ScreenTool {

	/**
	 * Hands the player's input to the stage. Escape and the Android back key return to the main
	 * screen, as OrthoCamController does on the game screen.
	 */
	public static void CorrectInputProcessor(Stage stage, final zimp Game) {
		InputMultiplexer multi = new InputMultiplexer();
		multi.addProcessor(new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
					Game.setScreen(Game.eMainScreen);
					return true;
				}
				return false;
			}
		});
		multi.addProcessor(stage);
		Gdx.input.setInputProcessor(multi);
	}
}
