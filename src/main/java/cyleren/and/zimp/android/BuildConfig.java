package cyleren.and.zimp.android;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
