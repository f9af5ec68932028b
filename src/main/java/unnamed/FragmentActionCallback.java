/*
 * Serves as a result callback for two different fragments, chosen by the mode given at
 * construction. Mode 0 takes an SMS token result and hands it to a ParentalInputTextFragment as a
 * bundle; any other mode takes a clicked view and, on a SocialPersonalPlaylistShareCardFragment,
 * starts saving the card bitmap and records a download action. The fragment passed in must match
 * the mode, since invoke casts it, and every path returns UnitValue.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentevia.asiaplay.cloud.model3.GqlSmsTokenOutput;
import com.zentevia.asiaplay.fragment.parental.ParentalInputTextFragment;
import com.zentevia.asiaplay.fragment.social.sharecard.SocialPersonalPlaylistShareCardFragment;
import com.zentevia.asiaplay.model.social.SharedCardPlaylistUIModel;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class FragmentActionCallback implements Callback {
    public final int mode;
    public final Fragment fragment;

    public FragmentActionCallback(int mode, Fragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object result) {
        int i = this.mode;
        Object fragment = this.fragment;
        switch (i) {
            case 0:
                ParentalInputTextFragment parentalInputTextFragment = (ParentalInputTextFragment) fragment;
                GqlSmsTokenOutput gqlSmsTokenOutput = (GqlSmsTokenOutput) result;
                // A null token output is ignored; otherwise the token goes out under the key
                // "parental_token".
                if (gqlSmsTokenOutput != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("parental_token", gqlSmsTokenOutput.token);
                    parentalInputTextFragment.sendResultToManager(bundle);
                    break;
                }
                break;
            default:
                SocialPersonalPlaylistShareCardFragment shareCardFragment = (SocialPersonalPlaylistShareCardFragment) fragment;
                // The view argument must not be null; it is checked here but not read afterwards.
                RuntimeChecks.checkNotNull("", (View) result);
                Bitmap bitmap = shareCardFragment.cardBitmap;
                // Nothing happens until the fragment holds a card bitmap.
                if (bitmap != null) {
                    ShareCardViewModel viewModel = shareCardFragment.viewModel;
                    if (viewModel == null) {
                        RuntimeChecks.throwUninitialized("viewModel");
                        throw null;
                    }
                    Context context = shareCardFragment.requireContext();
                    // launch returns at once, so the save runs later in the view model's scope and
                    // the tracking below fires without waiting for it.
                    BuildersKt.launch(ViewModelScopes.of(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveShareCardBlock(viewModel, context, bitmap, null));
                    ShareCardViewModel viewModel2 = shareCardFragment.viewModel;
                    if (viewModel2 == null) {
                        RuntimeChecks.throwUninitialized("viewModel");
                        throw null;
                    }
                    SharedCardPlaylistUIModel sharedCardPlaylistUIModel = (SharedCardPlaylistUIModel) viewModel2.playlist.getValue();
                    // Tracking is skipped when the view model holds no playlist yet, but the save
                    // has already been started.
                    if (sharedCardPlaylistUIModel != null) {
                        SocialProfileTracker.INSTANCE.trackPlaylistAction(shareCardFragment.getScreenName(), "DownloadQRcode", sharedCardPlaylistUIModel.id, sharedCardPlaylistUIModel.title, sharedCardPlaylistUIModel.authorId, sharedCardPlaylistUIModel.authorName);
                        break;
                    }
                }
                break;
        }
        return UnitValue.INSTANCE;
    }
}
