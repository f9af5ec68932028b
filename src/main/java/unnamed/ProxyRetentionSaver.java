/*
 * Success listener that saves proxyRetention under "proxy_retention" in ProxyPreferences, whatever
 * result arrives.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class ProxyRetentionSaver
    implements SuccessListener
{

    public final Context context;
    public final boolean proxyRetention;

    public ProxyRetentionSaver(Context context, boolean flag)
    {
        this.context = context;
        proxyRetention = flag;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        SharedPreferences.Editor editor = ProxyPreferences.getPreferences(context).edit();
        editor.putBoolean("proxy_retention", proxyRetention);
        // apply updates memory at once and writes to disk in the background, so the result is not
        // reported here.
        editor.apply();
    }
}
