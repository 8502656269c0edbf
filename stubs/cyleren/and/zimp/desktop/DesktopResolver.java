package cyleren.and.zimp.desktop;

import com.badlogic.gdx.Gdx;

import cyleren.and.zimp.tools.Resolver;

/**
 * Stand-in for the Resolver that the phone's launcher hands in: the share sheet, the store's
 * rating page and billing. None of them exists on the desktop, so Share and Rate only log what the
 * phone would do, and billing always answers unpaid.
 */
public class DesktopResolver implements Resolver {

	@Override
	public void Share() {
		Gdx.app.log("Resolver", "Share: the phone would open its share sheet");
	}

	@Override
	public boolean getBusy() {
		return false;
	}

	@Override
	public void Rate() {
		Gdx.app.log("Resolver", "Rate: the phone would open the store's rating page");
	}

	@Override
	public void unlockFullGame() {
		Gdx.app.log("Resolver", "unlockFullGame: refused, there is no billing on the desktop");
	}

	@Override
	public boolean getFullVersion() {
		return false;
	}
}
