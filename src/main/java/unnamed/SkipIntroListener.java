/*
 * Groups three unrelated helpers. The first is a behavior listener that passes skip-intro events
 * to a watcher, and the second is a supplier that returns a stored long narrowed to int. The third
 * is a static helper that opens an HTTP GET connection. The primary and secondary instances behave
 * identically.
 */
package unnamed;

import android.os.Bundle;

import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public final class SkipIntroListener implements UserBehaviorListener, ValueSupplier2 {

    public static final SkipIntroListener primary = new SkipIntroListener();

    public static final SkipIntroListener secondary = new SkipIntroListener();

    @Override // unnamed.UserBehaviorListener
    public void notifyWatcher(UserBehaviorWatcher userBehaviorWatcher, int i2, Integer num, Bundle bundle) {
        Checks.checkNotNull("userBehaviorWatcher", userBehaviorWatcher);
        // Only the two numeric arguments reach the watcher; the bundle is not passed on.
        userBehaviorWatcher.onSkipIntro(i2, num);
    }

    @Override // unnamed.ValueSupplier2
    public Object supply() {
        List defaults = FlagLists.DEFAULTS;
        // The int cast keeps only the low 32 bits, so a stored value above Integer.MAX_VALUE wraps
        // around.
        return (int) SingletonProvider5.INSTANCE.get().readLong();
    }

    public static HttpErrorReader openHttpConnection(String str) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
        httpURLConnection.setRequestMethod("GET");
        // connect() sends the request here, so a network failure surfaces as IOException from this
        // method rather than later from the reader.
        httpURLConnection.connect();
        return new HttpErrorReader(httpURLConnection);
    }
}
