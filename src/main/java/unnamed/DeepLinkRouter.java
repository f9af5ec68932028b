/*
 * Routes links and intent extras from MainActivity. handleDeepLink reads an optional trailer index
 * from the link parameters. When the link has a key value, it opens that item's page with
 * "position"/"direct" tracking and a PlayTrailerCallback that carries the index. handleIntentIds
 * launches a LoadIdsCoroutine in the view model's scope with the intent's "extra_id_list", or
 * ub2.v when the extra is absent, and a SocialProfileNavigator callback for the given profile.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkInfo;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkParser;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.viewmodel.MainActivityViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import com.zentevia.asiaplay.navigation.ItemPageNavigation;

public final class DeepLinkRouter {
    public static final void handleDeepLink(MainActivity activity, DeepLinkInfo intentIds) {
        int trailerIndex;
        HashMap<String, String> hashMap = intentIds.parameters;
        String trailerIndexText = null;
        if (hashMap != null) {
            trailerIndexText = hashMap.get(DeepLinkParser.QueryParameterKey.PLAY_TRAILER_INDEX.getKey());
        }
        // An unparsable index falls back to -1
        if (trailerIndexText != null && trailerIndexText.length() > 0) {
            try {
                trailerIndex = Integer.parseInt(trailerIndexText);
            } catch (Exception e) {
                trailerIndex = -1;
            }
        } else {
            // Missing or empty text also gives -1, including when the link has no parameter map at
            // all; "2" gives 2.
            trailerIndex = -1;
        }
        String itemId = intentIds.keyValue;
        // Without a key value nothing is opened, even when a trailer index was given.
        if (itemId != null) {
            Bundle pagePlayKeyTrackingInfo = BundleFactory.create("position", "direct");
            PlayTrailerCallback playTrailerCallback = new PlayTrailerCallback(trailerIndex, activity, itemId);
            ItemPageNavigation.launchItemPage(activity, new ProgramRouteArgs(itemId, null, null), pagePlayKeyTrackingInfo, false, playTrailerCallback);
        }
    }

    public static final void handleIntentIds(Intent intent, MainActivity activity, String profileId) {
        ArrayList<String> stringArrayListExtra;
        // A null intent is handled like an intent without the extra.
        if (intent != null) {
            stringArrayListExtra = intent.getStringArrayListExtra("extra_id_list");
        } else {
            stringArrayListExtra = null;
        }
        MainActivityViewModel viewModel = activity.mainActivityViewModel;
        String accountId = RecordTool.getUserAccountId();
        if (stringArrayListExtra != null) {
            List<String> ids = stringArrayListExtra;
            SocialProfileNavigator callback = new SocialProfileNavigator(profileId, activity, stringArrayListExtra);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadIdsCoroutine(viewModel, ids, callback, null));
            return;
        }
        List ids2 = ub2.v;
        // In this path the navigator gets the null list, while the coroutine loads ub2.v.
        SocialProfileNavigator callback2 = new SocialProfileNavigator(profileId, activity, stringArrayListExtra);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadIdsCoroutine(viewModel, ids2, callback2, null));
    }
}
