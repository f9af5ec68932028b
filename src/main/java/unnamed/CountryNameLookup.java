/*
 * Maps country codes to display names from two JSON tables, a localized one and an English one,
 * picked per call by a test on the Locale. loadLocaleData parses the picked table into its map;
 * getCountryName reads that map only once its loaded flag is set, and otherwise uses the platform
 * Locale display name. All three methods synchronize on the instance, so flags and maps change
 * together.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class CountryNameLookup {
	public static final Object[] EMPTY_ARGS = new Object[0];
	public static volatile CountryNameLookup instance;
	public static final Object lock = new Object();
	public HashMap<String, String> englishNameMap;
	public String englishJson;
	public boolean englishMapLoaded;
	public boolean chineseMapLoaded;
	public String chineseJson;
	public HashMap<String, String> chineseNameMap;

	/**
	 * Codes are lowercased with Locale.US to match the parsed keys, so "US" finds the entry stored
	 * as "us"; a code missing from the map also falls back to the platform name.
	 */
	public final synchronized String getCountryName(String countryCode, Locale locale) {
		boolean useLocalized = locale != null
				&& (locale.getLanguage().contains("") || locale.toString().contains(""));

		HashMap<String, String> map = useLocalized ? this.chineseNameMap : this.englishNameMap;
		boolean loaded = useLocalized ? this.chineseMapLoaded : this.englishMapLoaded;

		String name;
		if (loaded) {
			name = map.get(countryCode.toLowerCase(Locale.US));
		} else {
			name = null;
		}

		return name != null ? name : new Locale("", countryCode).getDisplayCountry();
	}


	/**
	 * Returns early when the picked table is already flagged as loaded, so each table is parsed at
	 * most once.
	 */
	public final synchronized void loadLocaleData(Locale locale) throws IOException, JSONException {
		boolean useLocalized = locale != null
				&& (locale.getLanguage().contains("") || locale.toString().contains(""));

		String json;
		HashMap<String, String> map;
		if (useLocalized) {
			if (this.chineseMapLoaded) {
				return;
			}
			json = this.chineseJson;
			map = this.chineseNameMap;
			this.chineseMapLoaded = true;
		} else {
			if (this.englishMapLoaded) {
				return;
			}
			json = this.englishJson;
			map = this.englishNameMap;
			this.englishMapLoaded = true;
		}

		parseJsonInto(json, map);
	}

	/**
	 * Keys that differ only in case collapse to one entry, and the one parsed later wins.
	 */
	public final synchronized void parseJsonInto(String json, HashMap<String, String> target) throws JSONException {
		JSONObject data = new JSONObject(json);
		Iterator<String> iter = data.keys();

		while (iter.hasNext()) {
			String code = iter.next();
			String name = data.getString(code);
			target.put(code.toLowerCase(Locale.US), name);
		}
	}
}
