/*
 * WebView value callback that takes the delivered value as a String, hands it to zzqf.h, and
 * passes the result to callback.e.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.google.ads.interactivemedia.v3.internal.zzqf;
import com.google.ads.interactivemedia.v3.internal.zzvd;

public final class SignalValueCallback implements ValueCallback {
   public final zzvd callback;

   public SignalValueCallback(zzvd callback) {
      this.callback = callback;
   }

   public final void onReceiveValue(Object value) {
      zzqf parsed = zzqf.h((String)value);
      this.callback.e(parsed);
   }
}
