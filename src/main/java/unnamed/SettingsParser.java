/*
 * Picks a settings JSON parser from the settings_version field and runs it with the stored user
 * object.
 */
package unnamed;

import android.util.Log;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsParser {
    public final Object forUser;

    public SettingsParser(Object obj) {
        this.forUser = obj;
    }

    public SampleSnapshot parseSettings(JSONObject jSONObject) throws JSONException {
        // getInt throws JSONException when settings_version is missing or not numeric.
        int i = jSONObject.getInt("settings_version");
        SettingsJsonParser jsonParser;
        // Only version 3 uses JsonParserV3. Any other version, such as 2 or 4, is logged as an
        // error and falls back to LegacyJsonParser.
        if (i != 3) {
            String concat = "Could not determine SettingsJsonTransform for settings version ";
            StringBuilder sb = new StringBuilder(concat.length() + 62);
            sb.append(concat);
            sb.append(i);
            sb.append(". Using default settings values.");
            Log.e("FirebaseCrashlytics", sb.toString(), null);
            jsonParser = new LegacyJsonParser();
        } else {
            jsonParser = new JsonParserV3();
        }
        // forUser must be a ValueSupplier3 or this cast throws; the byte-array constructor leaves
        // it null.
        return jsonParser.parseFromJson((ValueSupplier3) this.forUser, jSONObject);
    }

    public SettingsParser(byte[] bytes) {
        // bytes is null-checked but not stored.
        Objects.requireNonNull(bytes);
        this.forUser = null;
    }
}
