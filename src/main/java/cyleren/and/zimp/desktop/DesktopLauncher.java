/*
 * Starts the zimp game on the LWJGL desktop backend in an 800 by 480 window, giving it a new
 * DesktopResolver.
 */
package cyleren.and.zimp.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import cyleren.and.zimp.zimp;

public class DesktopLauncher {
	public static void main(String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.width = 800;
		config.height = 480;
		new LwjglApplication(new zimp(new DesktopResolver()), config);
	}
}
