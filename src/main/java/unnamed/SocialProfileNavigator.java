/*
 * Callback that receives a pair of navigation target and payload and acts on two targets. For
 * SOCIAL_PROFILE it closes the home drawer and pushes a SocialProfileFragment for the stored
 * profile id. For SOCIAL_PROFILE_PLAYLIST_EDIT it navigates with the payload's edit request, or
 * with one built from the stored item ids. Other targets do nothing, and every call returns
 * VoidResult.INSTANCE.
 */
package unnamed;

import com.zentevia.asiaplay.navigation.NavigationToSocialProfileArg;
import androidx.fragment.app.Fragment;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.fragment.social.SocialProfileFragment;
import com.zentevia.asiaplay.model.social.SocialProfileUIModel;
import com.zentevia.asiaplay.navigation.PlayListEditorInsertItem;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.navigation.NavigationContext;

public final class SocialProfileNavigator implements SingleArgFunction {
    public final MainActivity activity;
    public final ArrayList playlistItemIds;
    public final String profileId;

    public SocialProfileNavigator(String str, MainActivity mainActivity, ArrayList arrayList) {
        this.profileId = str;
        this.activity = mainActivity;
        this.playlistItemIds = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        ValuePair pair = (ValuePair) obj;
        NavigationHelper.Target target = (NavigationHelper.Target) pair.first;
        Object captured2 = pair.second;
        if (target == NavigationHelper.Target.SOCIAL_PROFILE) {
            String string = this.profileId;
            // A null profile id skips this branch entirely, including closing the drawer.
            if (string != null) {
                MainActivity mainActivity = this.activity;
                mainActivity.setHomeDrawerOpen(false);
                NavigationToSocialProfileArg socialProfileArgs = new NavigationToSocialProfileArg(new SocialProfileUIModel(2046, string, null, null, null));
                NavigationContext navigationController = FragmentHostProvider.createController(mainActivity);
                // If no controller is returned, the drawer has already been closed but no fragment
                // is pushed.
                if (navigationController != null) {
                    Fragment socialProfileFragment = new SocialProfileFragment();
                    // The profile model travels to the fragment as its arguments bundle; the
                    // fragment is pushed with a null second argument.
                    socialProfileFragment.setArguments(socialProfileArgs.toBundle());
                    navigationController.pushFragment.invoke(socialProfileFragment, null);
                }
            }
        } else if (target == NavigationHelper.Target.SOCIAL_PROFILE_PLAYLIST_EDIT) {
            // A payload that is not a PlaylistEditRequest, including null, leads to building a new
            // request from the stored ids.
            PlaylistEditRequest editRequest = captured2 instanceof PlaylistEditRequest ? (PlaylistEditRequest) captured2 : null;
            if (editRequest == null) {
                ArrayList arrayList = this.playlistItemIds;
                ArrayList arrayList2 = null;
                // With no stored ids, the request gets a null list rather than an empty one.
                if (arrayList != null) {
                    int sizeOf = UrlUtils.sizeOf(arrayList, 10);
                    arrayList2 = new ArrayList(sizeOf);
                    for (Object item : arrayList) {
                        String id = (String) item;
                        // Every id must be non-null; a null entry throws there and stops the whole
                        // navigation.
                        Intrinsics.checkNotNull(id);
                        arrayList2.add(new PlayListEditorInsertItem(id, null));
                    }
                }
                // For example, ids [a, b] give two insert items, each with a null second field,
                // and the request's first field is null.
                editRequest = new PlaylistEditRequest(null, arrayList2);
            }
            NavigationHelper.navigate(this.activity, editRequest, null);
        }
        return VoidResult.INSTANCE;
    }
}
