/*
 * Loads localized UI strings from a properties file chosen by language and serves them by key.
 * load sets the locale and reads the bundle, and it must come before getString, since the bundle
 * starts out null.
 */
package cyleren.and.zimp.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class GetText {

	static private Locale locale = Locale.getDefault();
	static private ResourceBundle bundle = null;

	private static ResourceBundle getBundle() {

		try {

			// E.g. the language "ru" reads Data/StringResources_ru.properties; try-with-resources
			// closes the stream once the bundle is built.
			FileHandle fileHandle = Gdx.files.internal("Data/StringResources_"
					+ locale.getLanguage() + ".properties");

			try (InputStream stream = fileHandle.read()) {
				return new PropertyResourceBundle(stream);
			}

		} catch (Exception e) {

			// Fall back to the English resources
			ResourceBundle rb = null;
			try {

				FileHandle fileHandle = Gdx.files
						.internal("Data/StringResources_en.properties");
				try (InputStream stream = fileHandle.read()) {
					rb = new PropertyResourceBundle(stream);
				}

			} catch (IOException e1) {
				e1.printStackTrace();
			}

			// This is null if the English file also fails to load; getString then returns its
			// error text for every key.
			return rb;
		}
	}

	public static Locale getLocale() {
		return locale;
	}

	public static String getString(String key) {
		String sRet;
		try {
			// Covers both a missing key and a null bundle: the error is logged and a fixed marker
			// string is returned instead of throwing.
			sRet = bundle.getString(key);
		} catch (Exception ex) {
			Gdx.app.log("Error", "No string with key= " + key);
			sRet = "ERROR ERRROR ERRROR";
		}
		return sRet;
	}

	public static void load(Locale l) {

		locale = l;
		bundle = GetText.getBundle();

	}

}
