/*
 * Groups three unrelated helpers: joining three strings into one builder, passing an enable switch
 * to the Facebook SDK, and creating an empty set.
 */
package unnamed;

import com.facebook.FacebookSdk;

import java.util.TreeSet;

public final class ConcatAndSetFactory implements FacebookSettings, Listener2.ErrorConsumer {
    public static StringBuilder concatStrings(String a, String b, String c) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }

    @Override // unnamed.FacebookSettings
    public final void setFacebookEnabled(boolean enabled) {
        FacebookSdk.b(enabled);
    }

    @Override // unnamed.Listener2.ErrorConsumer
    public final Object createSet() {
        // A TreeSet orders by natural order, so later elements must be mutually Comparable.
        return new TreeSet<>();
    }
}
