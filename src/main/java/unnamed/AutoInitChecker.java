/*
 * Decides whether in-app messaging auto-initialization is on by checking three sources in turn.
 * First comes a boolean stored under auto_init in the com.google.firebase.inappmessaging shared
 * preferences. Next comes a boolean under firebase_inapp_messaging_auto_data_collection_enabled in
 * the app's manifest meta-data, and last the dataCollectionDefault flag. Both fields must be set
 * before isAutoInitEnabled is called.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AutoInitChecker {
    /**
     * Read only when neither the preference nor the manifest key exists.
     */
    public AtomicBoolean dataCollectionDefault;
    public zx7 firebaseComponent;

    // Stored preference first, then manifest meta-data, then the default flag.
    public final boolean isAutoInitEnabled() {
        zx7 client = this.firebaseComponent;
        xr2 app = client.a;
        app.a();
        if (((Application)app.a).getSharedPreferences("com.google.firebase.inappmessaging", 0).contains("auto_init")) {
            xr2 prefsApp = client.a;
            prefsApp.a();
            SharedPreferences sharedPreferences = ((Application)prefsApp.a).getSharedPreferences("com.google.firebase.inappmessaging", 0);
            // Falls back to true if the key is gone between the contains check above and this
            // read.
            boolean bl = sharedPreferences.contains("auto_init") ? sharedPreferences.getBoolean("auto_init", true) : true;
            return bl;
        }
        xr2 checkApp = client.a;
        checkApp.a();
        Context context = (Application)checkApp.a;
        // A break leaves this block and goes to the default flag. That happens when the package
        // manager or application info is null, when the meta-data lacks the key, or when the
        // package name is not found.
        manifestCheck:
        {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    break manifestCheck;
                }
                // Flag 128 is PackageManager.GET_META_DATA; without it, metaData is not filled in.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                if (applicationInfo == null) {
                    break manifestCheck;
                }
                BaseBundle metaData = applicationInfo.metaData;
                if (metaData == null || !metaData.containsKey("firebase_inapp_messaging_auto_data_collection_enabled")) {
                    break manifestCheck;
                }
            }
            catch (PackageManager.NameNotFoundException nameNotFoundException) {
                break manifestCheck;
            }
            // The first pass saw the key, so this second lookup reads its value. If this lookup
            // fails, the method returns true rather than falling back to the default flag.
            xr2 readApp = client.a;
            readApp.a();
            Context readContext = (Application)readApp.a;
            try {
                PackageManager packageManager = readContext.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(readContext.getPackageName(), 128);
                    if (applicationInfo != null) {
                        BaseBundle metaData = applicationInfo.metaData;
                        if (metaData != null && metaData.containsKey("firebase_inapp_messaging_auto_data_collection_enabled")) {
                            return applicationInfo.metaData.getBoolean("firebase_inapp_messaging_auto_data_collection_enabled");
                        }
                    }
                }
            }
            catch (PackageManager.NameNotFoundException nameNotFoundException) {
            }
            return true;
        }
        return this.dataCollectionDefault.get();
    }
}
