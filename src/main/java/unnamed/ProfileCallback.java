/*
 * One callback class serves two receivers, chosen by which. Value 0 treats the receiver as a
 * SideMenuController and the argument as an avatar URL. Any other value treats it as a
 * SocialProfileFragment and the argument as a list for its playlist adapter. Both branches return
 * UnitResult.INSTANCE.
 */
package unnamed;

import android.widget.ImageView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.social.SocialProfileFragment;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileCallback implements Callback {
    public final int which;
    public final Object receiver;

    public ProfileCallback(Object obj, int i) {
        this.which = i;
        this.receiver = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.which) {
            case 0: {
                SideMenuController sideMenuController = (SideMenuController) this.receiver;
                String url = (String) obj;
                // A destroyed activity skips all view work, but the call still returns normally.
                if (!PageLifeUtils.isActivityDestroyed(sideMenuController.activity)) {
                    if (url != null) {
                        // An empty URL becomes null, so nothing is loaded. Unlike a null URL, it
                        // also leaves the current image as it is.
                        if (url.length() <= 0) {
                            url = null;
                        }
                        if (url != null) {
                            ImageLoadRequest request = new ImageLoadRequest(null);
                            request.url = url;
                            request.into(sideMenuController.avatarView);
                            request.placeholderResId = R.drawable.web_profile_icon;
                            request.load();
                        }
                    } else {
                        // A null URL shows the default profile icon directly, if the avatar view
                        // exists.
                        ImageView avatarView = sideMenuController.avatarView;
                        if (avatarView != null) {
                            avatarView.setImageResource(R.drawable.web_profile_icon);
                        }
                    }
                }
                return UnitResult.INSTANCE;
            }
            default:
                SocialProfileFragment socialProfileFragment = (SocialProfileFragment) this.receiver;
                List<Object> list = (List) obj;
                CreatedVideoAdapter createdVideoAdapter = socialProfileFragment.playlistHelper;
                // With no adapter, the list is dropped. Otherwise a null list fails checkNotNull
                // before anything is submitted.
                if (createdVideoAdapter != null) {
                    Intrinsics.checkNotNull(list);
                    // The list is converted by mapItems with argument 12 before submit, and
                    // refresh runs after it.
                    createdVideoAdapter.submit(ListUtils2.mapItems(list, 12));
                    createdVideoAdapter.refresh();
                }
                return UnitResult.INSTANCE;
        }
    }
}
