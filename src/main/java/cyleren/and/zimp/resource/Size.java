/*
 * Central size values for the game: fixed world-unit sizes for board pieces, plus pixel sizes for
 * the UI that SetSize derives from the window width and height. The static block seeds the camera
 * dimensions and defaults. SetSize must run before any screen reads the pixel fields, which stay
 * zero until then.
 */
package cyleren.and.zimp.resource;

import com.badlogic.gdx.Gdx;

public class Size
{
	public final static float HeroHeight = 0.55f;
	public final static float HeroWidth = 0.3f;
	public final static float PawnWidth = 0.46666667f;

	public final static float RoomSize = 1.2f;
	public final static float TileSize = 1.4f;
	public final static float DiseSize = 0.7f;
	public final static float developmentCardWidth = 1.0f;
	public final static float clockSize = 1.2f;

	public final static float itemBoxSize = 0.85f;

	public static int pxButtonWidth;
	public static int pxButtonHeight;
	public static float itemButtonSize;
	public static float smallSizeWall;

	public static float ItemSize;

	public static float ratio; // canvasRatio.
	public static int Width, Height;
	public static float ExplosionSize;
	public static final float uiFontScale = 0.15f;
	public static final float SystemFontScale = 0.22f;

	public static float CheckBoxSize;
	public static float frameLeft;
	public static float frameLength;
	public static float CameraHeight;
	public static float CameraWidth;

	static
	{
		CameraWidth = 10;
		CameraHeight = 6;
		ExplosionSize = 0.3f;
		frameLeft = 0.15f;
	}

	public static void SetSize(int width, int height)
	{
		Width = width;
		Height = height;

		pxButtonWidth = width / 3;
		pxButtonHeight = width / 12;

		// width / 10 is integer division before the result widens to float, so a width of 1005
		// gives 100.0, not 100.5.
		itemButtonSize = width / 10;

		smallSizeWall = 0.07777777f;

		ItemSize = width / 12;

		// Reads the live window size, not the arguments.
		ratio = (float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight();

		CheckBoxSize = width / (CameraWidth + 6);

		// Replaces the 0.15 fraction seeded above with a pixel offset: a width of 800 gives 120.
		frameLeft = (Width * 0.15f);

		frameLength = Width * 0.75f;
	}

}
