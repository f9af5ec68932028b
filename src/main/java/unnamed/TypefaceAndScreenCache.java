/*
 * Process-wide singleton that caches typefaces, screen dimensions, the status bar height and the
 * loaded client configuration, and reads feature toggles from that configuration. Typefaces and
 * screen sizes are filled on first request. The instance and the status bar height use
 * double-checked locking on separate lock arrays and volatile fields. Each of the three toggle
 * methods scans componentToggleConfigurationList for the first entry of a given type and parses
 * its value; with no configuration loaded, all three return false. Use getInstance rather than the
 * constructor, because only getInstance sets the screen sizes to the -1 marker that triggers
 * measuring.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Size;

import com.zentevia.asiaplay.CPApplication;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations;
import com.zentevia.asiaplay.cloud.model3.GqlComponentToggleConfiguration;
import com.zentevia.asiaplay.utils.ScreenUtils;

import java.util.Iterator;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;

public final class TypefaceAndScreenCache {
    /**
     * Volatile, so the unlocked read in getInstance sees a fully built object.
     */
    public static volatile TypefaceAndScreenCache instance;
    /**
     * Stays null when the context is null or the resource is missing, so a later call tries again.
     */
    public static volatile Integer statusBarHeight;

    /**
     * Empty arrays used only as monitors for the two lazy initializations.
     */
    public static final Object[] instanceLock = new Object[0];

    public static final Object[] statusBarHeightLock = new Object[0];

    /**
     * -1 means not measured yet; getScreenMaxSize fills it on first use.
     */
    public volatile int maxScreenSize;

    public volatile int minScreenSize;

    public String cachedString;

    public Typeface condensedItalicTypeface;

    public Boolean cachedFlag;

    /**
     * Read by isEnabledFlagSet, where null counts as false.
     */
    public Boolean enabledFlag;
    /**
     * While this is null, the three toggle checks return false.
     */
    public volatile AppInitializedInfo clientConfig;
    /**
     * Each typeface field is filled on its first request and then reused, without locking.
     */
    public Typeface robotoTypeface;
    public Typeface robotoCondensedTypeface;
    public Typeface boldTypeface;
    public Typeface condensedBoldTypeface;
    public Typeface additionalTypeface;

    /**
     * Double-checked locking: the unlocked null test skips the monitor once a value is cached.
     * Returns 0 when the height cannot be resolved, e.g. with a null context on the first call.
     */
    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight == null) {
            synchronized (statusBarHeightLock) {
                if (statusBarHeight == null && context != null) {
                    int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    // getIdentifier returns 0 when no such resource exists, which leaves the cache
                    // empty.
                    if (identifier != 0) {
                        statusBarHeight = Integer.valueOf(context.getResources().getDimensionPixelSize(identifier));
                    }
                }
            }
        }
        // Reads the volatile field again, so a value set by another thread is returned.
        if (statusBarHeight != null) {
            return statusBarHeight.intValue();
        }
        return 0;
    }

    /**
     * Scans for type drm_output_protection_handle_enabled. Only a value that parses as true, in
     * any letter case, enables it. A missing list, entry or value gives false, and so does any
     * exception while reading.
     */
    public final boolean isDrmOutputProtectionEnabled() {
        if (this.clientConfig != null) {
            AppInitializedInfo appInitializedInfo = this.clientConfig;
            appInitializedInfo.getClass();
            boolean z = false;
            try {
                GqlClientConfigurations gqlClientConfigurations = appInitializedInfo.getClientConfigurations();
                if (gqlClientConfigurations != null) {
                    Iterable iterable = gqlClientConfigurations.componentToggleConfigurationList;
                    if (iterable != null) {
                        Iterator it = iterable.iterator();
                        Object obj;
                        // Stops at the first entry with a matching type, so later duplicates are
                        // ignored.
                        while (true) {
                            if (!it.hasNext()) {
                                obj = null;
                                break;
                            }
                            obj = it.next();
                            if (Intrinsics.areEqual(((GqlComponentToggleConfiguration) obj).type, "drm_output_protection_handle_enabled")) {
                                break;
                            }
                        }
                        GqlComponentToggleConfiguration gqlComponentToggleConfiguration = (GqlComponentToggleConfiguration) obj;
                        if (gqlComponentToggleConfiguration != null) {
                            String str = gqlComponentToggleConfiguration.value;
                            if (str != null) {
                                z = Boolean.parseBoolean(str);
                            }
                        }
                    }
                }
            } catch (Exception unused) {
            }
            if (z) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Same lookup for type player_media_session; e.g. TRUE enables it, while yes or a missing
     * entry does not.
     */
    public final boolean isPlayerMediaSessionEnabled() {
        if (this.clientConfig != null) {
            AppInitializedInfo appInitializedInfo = this.clientConfig;
            appInitializedInfo.getClass();
            boolean z = false;
            try {
                GqlClientConfigurations gqlClientConfigurations = appInitializedInfo.getClientConfigurations();
                if (gqlClientConfigurations != null) {
                    Iterable iterable = gqlClientConfigurations.componentToggleConfigurationList;
                    if (iterable != null) {
                        Iterator it = iterable.iterator();
                        Object obj;
                        while (true) {
                            if (!it.hasNext()) {
                                obj = null;
                                break;
                            }
                            obj = it.next();
                            if (Intrinsics.areEqual(((GqlComponentToggleConfiguration) obj).type, "player_media_session")) {
                                break;
                            }
                        }
                        GqlComponentToggleConfiguration gqlComponentToggleConfiguration = (GqlComponentToggleConfiguration) obj;
                        if (gqlComponentToggleConfiguration != null) {
                            String str3 = gqlComponentToggleConfiguration.value;
                            if (str3 != null) {
                                z = Boolean.parseBoolean(str3);
                            }
                        }
                    }
                }
            } catch (Exception unused) {
            }
            if (z) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Loads fonts/Roboto.ttf from assets on first use. If that throws, the system sans-serif face
     * is cached instead, so the asset is not tried again.
     */
    public final Typeface getRobotoTypeface(Context context) {
        if (this.robotoTypeface == null) {
            try {
                this.robotoTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto.ttf");
            } catch (Exception unused) {
                this.robotoTypeface = Typeface.create("sans-serif", Typeface.NORMAL);
            }
        }
        return this.robotoTypeface;
    }

    public final AppInitializedInfo getClientConfig() {
        return this.clientConfig;
    }

    /**
     * Same pattern with fonts/RobotoCondensed.ttf and a sans-serif-condensed fallback.
     */
    public final Typeface getRobotoCondensedTypeface(Context context) {
        if (this.robotoCondensedTypeface == null) {
            try {
                this.robotoCondensedTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed.ttf");
            } catch (Exception unused) {
                this.robotoCondensedTypeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
            }
        }
        return this.robotoCondensedTypeface;
    }

    /**
     * Sets both screen sizes to -1 before publishing the instance, so no reader ever sees the 0
     * defaults.
     */
    public static TypefaceAndScreenCache getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    TypefaceAndScreenCache typefaceAndScreenCache = new TypefaceAndScreenCache();
                    typefaceAndScreenCache.maxScreenSize = -1;
                    typefaceAndScreenCache.minScreenSize = -1;
                    instance = typefaceAndScreenCache;
                }
            }
        }
        return instance;
    }

    /**
     * Measures the application context's screen once and keeps the longer side; e.g. 1080x2340
     * gives 2340. A null size stores -1, so the next call measures again.
     */
    public final int getScreenMaxSize() {
        if (this.maxScreenSize < 0) {
            Context applicationContext = CPApplication.instance.getApplicationContext();
            Size size = ScreenUtils.INSTANCE.getScreenSize(applicationContext);
            this.maxScreenSize = size != null ? Math.max(size.getWidth(), size.getHeight()) : -1;
        }
        return this.maxScreenSize;
    }

    /**
     * Keeps the shorter side, e.g. 1080 for 1080x2340, and retries the same way after a null size.
     */
    public final int getScreenMinSize() {
        if (this.minScreenSize < 0) {
            Context applicationContext = CPApplication.instance.getApplicationContext();
            Size size = ScreenUtils.INSTANCE.getScreenSize(applicationContext);
            this.minScreenSize = size != null ? Math.min(size.getWidth(), size.getHeight()) : -1;
        }
        return this.minScreenSize;
    }

    // Enabled unless the toggle is present with the value "false".
    public final boolean isCredentialManagerSignInSupported() {
        // With no configuration loaded this still returns false. Unlike the other toggles there is
        // no try block, so an exception while reading reaches the caller.
        if (this.clientConfig != null) {
            GqlClientConfigurations gqlClientConfigurations = this.clientConfig.getClientConfigurations();
            boolean supported = true;
            if (gqlClientConfigurations != null) {
                Iterable iterable = gqlClientConfigurations.componentToggleConfigurationList;
                if (iterable != null) {
                    Iterator it = iterable.iterator();
                    Object obj;
                    while (true) {
                        if (!it.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = it.next();
                        if (Intrinsics.areEqual(((GqlComponentToggleConfiguration) obj).type, "support_credential_manager_sign_in")) {
                            break;
                        }
                    }
                    GqlComponentToggleConfiguration gqlComponentToggleConfiguration = (GqlComponentToggleConfiguration) obj;
                    if (gqlComponentToggleConfiguration != null) {
                        String str = gqlComponentToggleConfiguration.value;
                        if (str != null) {
                            // Locale.ROOT keeps lowercasing independent of the device locale, so
                            // FALSE disables the toggle while any other text, such as no, leaves
                            // the default true.
                            String lowerCase = str.toLowerCase(Locale.ROOT);
                            Boolean parsed = null;
                            if (lowerCase.equals("true")) {
                                parsed = Boolean.TRUE;
                            } else if (lowerCase.equals("false")) {
                                parsed = Boolean.FALSE;
                            }
                            if (parsed != null) {
                                supported = parsed.booleanValue();
                            }
                        }
                    }
                }
            }
            if (supported) {
                return true;
            }
        }
        return false;
    }

    /**
     * Treats an unset flag as false.
     */
    public final boolean isEnabledFlagSet() {
        Boolean flag = this.enabledFlag;
        if (flag != null) {
            return flag.booleanValue();
        }
        return false;
    }
}
