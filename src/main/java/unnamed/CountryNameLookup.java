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
	public HashMap<String, String> defaultNames;
	public String defaultJson;
	public boolean defaultLoaded;
	public boolean localizedLoaded;
	public String localizedJson;
	public HashMap<String, String> localizedNames;

	public final synchronized String getCountryName(String countryCode, Locale locale) {
		boolean useLocalized = locale != null
				&& (locale.getLanguage().contains("") || locale.toString().contains(""));

		HashMap<String, String> map = useLocalized ? this.localizedNames : this.defaultNames;
		boolean loaded = useLocalized ? this.localizedLoaded : this.defaultLoaded;

		String name;
		if (loaded) {
			name = map.get(countryCode.toLowerCase(Locale.US));
		} else {
			name = null;
		}

		return name != null ? name : new Locale("", countryCode).getDisplayCountry();
	}


	public final synchronized void loadLocaleData(Locale locale) throws IOException, JSONException {
		boolean useLocalized = locale != null
				&& (locale.getLanguage().contains("") || locale.toString().contains(""));

		String json;
		HashMap<String, String> map;
		if (useLocalized) {
			if (this.localizedLoaded) {
				return;
			}
			json = this.localizedJson;
			map = this.localizedNames;
			this.localizedLoaded = true;
		} else {
			if (this.defaultLoaded) {
				return;
			}
			json = this.defaultJson;
			map = this.defaultNames;
			this.defaultLoaded = true;
		}

		parseJsonInto(json, map);
	}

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
