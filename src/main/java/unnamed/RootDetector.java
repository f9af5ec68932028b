/*
 * Detects a rooted device by looking for su in a fixed list of directories and caches the answer
 * in a static flag. It also builds a warning dialog for an activity. checkRoot must run first for
 * isNotRooted to reflect the device, because an unset flag reads as not rooted.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class RootDetector {
    public static Boolean rooted;

    public static final void checkRoot() {
        boolean found;
        String[] paths = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        int i = 0;
        // the device counts as rooted when an "su" binary exists in any of these directories
        while (true) {
            // The bound 8 matches the length of paths, and the first hit ends the search.
            if (i >= 8) {
                found = false;
                break;
            } else if (new File(StringConcat.concat(paths[i], "su")).exists()) {
                found = true;
                break;
            } else {
                i++;
            }
        }
        rooted = Boolean.valueOf(found);
    }

    public static final boolean isNotRooted() {
        Boolean bool = rooted;
        return !(bool != null ? bool.booleanValue() : false);
    }

    public static final androidx.appcompat.app.d createRootWarningDialog(Activity activity) {
        // Returns null without building anything for a null or destroyed activity.
        if (activity == null || PageLifeUtils.isActivityDestroyed(activity)) {
            return null;
        }
        androidx.appcompat.app.d.a builder = new ThemedDialogBuilder((Context) activity);
        builder.d(R.string.warning_device_is_rooted_title);
        builder.a(R.string.warning_device_is_rooted);
        androidx.appcompat.app.d.a builderWithButton = builder.setPositiveButton(R.string.word_button_done, null);
        Intrinsics.checkNotNullExpressionValue(builderWithButton, "setPositiveButton(...)");
        return builderWithButton.create();
    }
}
