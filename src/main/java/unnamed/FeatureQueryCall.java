/*
 * Abstract API call that states, for a connection, whether it is supported and which Google Play
 * services Features it needs; the int goes to ApiCallback2.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public abstract class FeatureQueryCall extends ApiCallback2 {
    public abstract boolean isSupported(ApiConnection connection);

    public abstract Feature[] getFeatures(ApiConnection connection);

    public FeatureQueryCall(int i) {
        super(i);
    }
}
