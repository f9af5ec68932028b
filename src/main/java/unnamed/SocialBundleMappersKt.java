/*
 * Converts Bundles into three UI models: a share configuration, group info and profile info. Each
 * reads fixed keys and rejects a null Bundle through checkNotNullParameter. Missing values mostly
 * stay null, and a few fields get defaults.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;

import com.zentevia.asiaplay.model.social.PrivacyStatus;
import com.zentevia.asiaplay.model.social.SocialProfileUIModel;
import kotlin.jvm.internal.Intrinsics;

public final class SocialBundleMappersKt {
    public static final PlaylistEventParams toShareConfig(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "<this>");

        String string = bundle.getString("");
        // Only the first string gets a non-null fallback; the screen name and content group may be
        // null, and a missing enableAutoShare reads as false.
        return new PlaylistEventParams(
                string == null ? "" : string ,
                bundle.getString("customizedScreenName") ,
                bundle.getString("customizedContentGroup") ,
                bundle.getBoolean("enableAutoShare"));
    }

    public static final GroupInfoUIModel toGroupInfo(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "<this>");

        // No defaults are applied, so any of the four strings may be null.
        return new GroupInfoUIModel(
                bundle.getString("") , bundle.getString("name") , bundle.getString("description") , bundle.getString("photoUrl"));
    }

    public static final ProfileInfoUIModel toProfileInfo(Bundle bundle) {
        PrivacyStatus privacyStatus;
        PrivacyStatus privacyStatus2;
        Intrinsics.checkNotNullParameter(bundle, "<this>");
        SocialProfileUIModel.Companion.getClass();
        // The two-argument getString returns the default when the key is missing or holds null, so
        // the non-null check that follows should not fail.
        String string = bundle.getString("", "");
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = bundle.getString("name");
        String string3 = bundle.getString("introduction");
        String string4 = bundle.getString("photoUrl");
        // From API 33 onward both statuses are read through the compat helpers; older versions use
        // the untyped getParcelable and then cast.
        if (Build.VERSION.SDK_INT >= 33) {
            privacyStatus = (PrivacyStatus) ProfileStatusCompat.getProfileStatus(bundle);
        } else {
            privacyStatus = (PrivacyStatus) bundle.getParcelable("profileStatus");
        }
        // A missing profile status falls back to UNPUBLISHED, and the privacy setting gets the
        // same fallback inline below.
        if (privacyStatus == null) {
            privacyStatus = PrivacyStatus.UNPUBLISHED.INSTANCE;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            privacyStatus2 = (PrivacyStatus) PrivacySettingCompat.getPrivacySetting(bundle);
        } else {
            privacyStatus2 = (PrivacyStatus) bundle.getParcelable("privacySetting");
        }
        // The privacy setting is passed before the profile status, the reverse of the order they
        // are read in.
        SocialProfileUIModel socialProfileUIModel = new SocialProfileUIModel(string, string2, string3, string4, privacyStatus2 == null ? PrivacyStatus.UNPUBLISHED.INSTANCE : privacyStatus2, privacyStatus, bundle.getString("facebookSocialUrl"), bundle.getString("instagramSocialUrl"), bundle.getString("xSocialUrl"), bundle.getString("threadsSocialUrl"), bundle.getString("tiktokSocialUrl"));
        return new ProfileInfoUIModel(socialProfileUIModel);
    }
}
