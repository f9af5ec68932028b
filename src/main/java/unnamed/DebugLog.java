/*
 * Static debug flag, a tag from this class's canonical name, and a singleton.
 */
package unnamed;

public final class DebugLog {
    public static boolean debugEnabled;
    public static final String TAG = DebugLog.class.getCanonicalName();
    public static final DebugLog INSTANCE = new DebugLog();
}
