/*
 * Callback holding a key and a detail string that passes 14 to the BarcodeWriterBase constructor.
 * Its success and failure handlers only check those strings for null and read CPLog.LOG_LEVEL,
 * producing no result.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.util.CPLog;

import org.json.JSONObject;

public final class VoidResultCallback extends BarcodeWriterBase {
    public final String key;
    public final String detail;

    public VoidResultCallback(String str, String str2) {
        super(14);
        this.key = str;
        this.detail = str2;
    }

    @Override
    public final void onFailure(int i, JSONObject jSONObject, String str, Throwable th) {
        String str1 = this.detail;
        if (str1 != null) {
            int i2 = CPLog.LOG_LEVEL;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result must be null or a Void; anything else throws ClassCastException.
        Void voidR = (Void) obj;
        String str = this.key;
        if (str != null) {
            int i = CPLog.LOG_LEVEL;
        }
    }
}
