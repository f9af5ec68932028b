/*
 * Holds process-wide cached values behind one lazily created singleton: fonts, screen size, status
 * bar height, Play billing availability, the Firebase installation id and the app initialization
 * info. Most getters compute their value on first use and keep it, so later calls return the
 * cached result without touching the platform again. Billing support and the installation id are
 * filled only by explicit calls: initBillingSupport and fetchInstallationId respectively. The
 * feature flags read through appInitializedInfo and report false until setAppInitializedInfo has
 * stored a non-null info object.
 */
package com.zentevia.asiaplay.cache;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.zentevia.asiaplay.CPApplication;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.payment.GpBillingUtils;
import com.zentevia.asiaplay.utils.ScreenUtils;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;

public class CommonCache {
    public static volatile CommonCache instance = null;
    public Typeface robotoTypeface, robotoCondensedTypeface, robotoCondensedItalicTypeface, robotoBoldTypeface;

    public static final Object[] instanceLock = new Object[]{};

    /**
     * Double-checked locking: the outer null test avoids taking the lock after creation, and the
     * volatile field makes the constructed instance visible to other threads once assigned.
     */
    public static CommonCache getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new CommonCache();
                }
            }
        }
        return instance;
    }

    public static final Object[] statusBarLock = new Object[]{};
    public static volatile Integer statusBarHeight = null;

    public static int getStatusBarHeight(Context context) {
        // Resolves the platform's status_bar_height dimen by name once and caches it in pixels; a
        // null context or a missing resource leaves the cache null, so the lookup is retried on
        // the next call and 0 is returned meanwhile.
        if (statusBarHeight == null) {
            synchronized (statusBarLock) {
                if (statusBarHeight == null && context != null) {
                    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId != 0) {
                        statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
                    }
                }
            }
        }
        return statusBarHeight != null ? statusBarHeight : 0;
    }

    public Boolean gpBillingAvailable;

    public boolean isGpBillingAvailable(Context context) {
        // The first result is cached, including false, so Play services availability is checked
        // only once per process.
        if (gpBillingAvailable == null) {
            gpBillingAvailable = GpBillingUtils.checkPlayServicesAvailable(context);
        }
        return gpBillingAvailable;
    }

    public Boolean billingSupported;

    public void initBillingSupport(Application application) {
        // Must be called before isBillingSupported can report true; it reuses the cached Play
        // services check.
        billingSupported = isGpBillingAvailable(application);
    }

    public volatile AppInitializedInfo appInitializedInfo;
    public String installationId;

    public AppInitializedInfo getAppInitializedInfo() {
        return appInitializedInfo;
    }

    /**
     * The app counts as initialized once setAppInitializedInfo has supplied the info.
     */
    public boolean isAppInitialized() {
        return appInitializedInfo != null;
    }

    public String getInstallationId() {
        return installationId;
    }

    public Typeface getRobotoBoldTypeface(Context context) {
        // Loads the bundled asset once; if loading throws, the system sans-serif bold face is
        // cached instead, so the asset is not retried.
        if (robotoBoldTypeface == null) {
            try {
                robotoBoldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
            } catch (Exception e) {
                robotoBoldTypeface = Typeface.create("sans-serif", Typeface.BOLD);
            }
        }
        return robotoBoldTypeface;
    }

    public Typeface getRobotoCondensedItalicTypeface(Context context) {
        // Same pattern as the bold face, falling back to the condensed system family in italic.
        if (robotoCondensedItalicTypeface == null) {
            try {
                robotoCondensedItalicTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Italic.ttf");
            } catch (Exception e) {
                robotoCondensedItalicTypeface = Typeface.create("sans-serif-condensed", Typeface.ITALIC);
            }
        }
        return robotoCondensedItalicTypeface;
    }

    public Typeface getRobotoCondensedTypeface(Context context) {
        // Falls back to the condensed system family in normal weight when the asset cannot be
        // loaded.
        if (robotoCondensedTypeface == null) {
            try {
                robotoCondensedTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed.ttf");
            } catch (Exception e) {
                robotoCondensedTypeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
            }
        }
        return robotoCondensedTypeface;
    }

    public Typeface getRobotoTypeface(Context context) {
        // Falls back to plain sans-serif when the asset cannot be loaded.
        if (robotoTypeface == null) {
            try {
                robotoTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto.ttf");
            } catch (Exception e) {
                robotoTypeface = Typeface.create("sans-serif", Typeface.NORMAL);
            }
        }
        return robotoTypeface;
    }

    /**
     * -1 marks "not measured yet"; any negative value makes the getters measure again.
     */
    public volatile int screenWidth = -1;
    public volatile int screenHeight = -1;

    public int getScreenWidth() {
        // Measured through the application context, so the value reflects the display at first
        // call and is not refreshed on rotation.
        if (screenWidth < 0) {
            screenWidth = ScreenUtils.getScreenWidth(CPApplication.getAppContext());
        }
        return screenWidth;
    }

    public int getScreenHeight() {
        if (screenHeight < 0) {
            screenHeight = ScreenUtils.getScreenHeight(CPApplication.getAppContext());
        }
        return screenHeight;
    }

    /**
     * Asynchronous: installationId stays at its previous value until the task completes
     * successfully, and any exception thrown while starting the request is swallowed.
     */
    public void fetchInstallationId() {
        try {
            FirebaseInstallations.getInstance()
                    .getId()
                    .addOnCompleteListener(task -> {
                        onInstallationIdComplete(task);
                    });
        } catch (Exception ignore) {
        }
    }

    public boolean isCredentialManagerSignInSupported() {
        return appInitializedInfo != null && appInitializedInfo.isCredentialManagerSignInSupported();
    }

    public boolean isDrmOutputProtectionHandleEnabled() {
        return appInitializedInfo != null && appInitializedInfo.isDrmOutputProtectionHandleEnabled();
    }

    public boolean isBillingSupported() {
        // Reports false until initBillingSupport has run.
        return billingSupported != null ? billingSupported : false;
    }

    public boolean isPipEnabled() {
        return appInitializedInfo != null && appInitializedInfo.isPipEnabled();
    }

    public boolean isPlayerMediaSessionEnabled() {
        return appInitializedInfo != null && appInitializedInfo.isPlayerMediaSessionEnabled();
    }

    public final void onInstallationIdComplete(Task<String> task) {
        // A failed task leaves the stored id untouched.
        if (task.isSuccessful()) {
            setInstallationId(task.getResult());
        }
    }

    public void setAppInitializedInfo(AppInitializedInfo appInitializedInfo) {
        this.appInitializedInfo = appInitializedInfo;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }
}
