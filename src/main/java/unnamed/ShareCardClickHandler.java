/*
 * Handles a click Callback in one of two ways chosen by caseId, casting the stored target to the
 * type that case needs and returning Unit.INSTANCE. Case 0 passes a back-press action to another
 * Callback. Any other caseId handles the download button on a SocialProfileShareCardFragment: it
 * captures the share card as a bitmap, hands saving to a coroutine on the view model's scope, and
 * logs the click with page and profile details.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;

import com.zentevia.asiaplay.fragment.social.sharecard.SocialProfileShareCardFragment;
import com.zentevia.asiaplay.model.social.SharedCardProfileUIModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ShareCardClickHandler implements Callback {
    public final Object target;
    public final int caseId;

    public ShareCardClickHandler(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // unnamed.Callback
    public final Object invoke(Object value) {
        switch (this.caseId) {
            case 0: {
                Callback callback = (Callback)this.target;
                // value must be the clicked View but is only checked for null; the action sent is
                // always AccountLoginAction.BackPressed.INSTANCE.
                Intrinsics.checkNotNullParameter(((View)value), "it");
                callback.invoke(AccountLoginAction.BackPressed.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                SocialProfileShareCardFragment fragment = (SocialProfileShareCardFragment)this.target;
                Intrinsics.checkNotNullParameter(((View)value), "it");
                Resources resources = fragment.I0().getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                Bitmap bitmap = fragment.captureShareCardBitmap(resources);
                // A null bitmap ends the click without saving or logging anything.
                if(bitmap != null) {
                    SocialProfileViewModel viewModel = fragment.viewModel;
                    if(viewModel != null) {
                        Context context = fragment.I0();
                        // A SaveShareCardCoroutine built from the view model, context and bitmap
                        // is handed to BuildersKt.e with the view model's scope.
                        BuildersKt.e(ViewModelKt.getViewModelScope(viewModel), null, null, new SaveShareCardCoroutine(viewModel, context, bitmap, null), 3);
                        SocialProfileTracker tracker = SocialProfileTracker.INSTANCE;
                        String screenName = fragment.getScreenName();
                        ShareCardBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        // getCurrentItem counts from zero, so the logged page counts from one: the
                        // first card logs 1.
                        int page = binding.viewPager.getCurrentItem() + 1;
                        SharedCardProfileUIModel profileModel = fragment.getProfileUiModel();
                        // The profile id and name are each logged as null when there is no profile
                        // UI model; the model is fetched separately for each value.
                        String profileId = profileModel == null ? null : profileModel.id;
                        SharedCardProfileUIModel profileModel2 = fragment.getProfileUiModel();
                        tracker.logProfileButtonClick(page, screenName, "DownloadQRcode", profileId, profileModel2 == null ? null : profileModel2.name);
                    }
                    else {
                        // Reached when the lateinit view model was never set; by then the bitmap
                        // has already been captured.
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
