package com.zentevia.asiaplay.testing;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's part of a process start that Robolectric, the host here, leaves out: on a device the
 * system makes each content provider the app's manifest declares for its process (Firebase's and
 * Facebook's init providers, androidx.startup's InitializationProvider with the initializers it
 * names, the file provider), the higher initOrder first, and attaches it to the application, which
 * runs its onCreate. StartApp starts them before the launcher; each test's application has them
 * started in Robolectric's test set-up (TestCPApplication.beforeTest). Once per application.
 */
public final class ManifestProviders {
    private static WeakReference<Application> started = new WeakReference<>(null);

    private ManifestProviders() {
    }

    public static void start(Application application) {
        if (started.get() == application) {
            return;
        }
        started = new WeakReference<>(application);
        try {
            ProviderInfo[] declared = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            List<ProviderInfo> providers = new ArrayList<>(Arrays.asList(declared == null ? new ProviderInfo[0] : declared));
            providers.sort((a, b) -> Integer.compare(b.initOrder, a.initOrder));
            // The app's process is named after its package unless the manifest names another.
            String process = application.getApplicationInfo().processName != null
                    ? application.getApplicationInfo().processName : application.getPackageName();
            for (ProviderInfo provider : providers) {
                if (provider.processName != null && !provider.processName.equals(process)) {
                    continue;
                }
                @SuppressWarnings("unchecked")
                Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(provider.name);
                Robolectric.buildContentProvider(type).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
