/*
 * One callback class that picks one of three behaviours by the variant fixed at construction.
 * Variant 0 forwards a View to a ClickHandler. Variant 1 posts a LongValueEvent through a
 * SideMenuController's event bus. Any other value binds a list into a SocialProfileFragment and
 * clears its loading state. Each branch returns UnitValue.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import com.zentevia.asiaplay.fragment.social.SocialProfileFragment;

import java.util.List;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchingCallback implements ValueFunction {
    /**
     * The target must have the type that this variant casts to; otherwise invoke throws
     * ClassCastException.
     */
    public final int variant;
    public final Object target;

    public DispatchingCallback(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                View view = (View) obj;
                ((ClickHandler) this.target).onClick(view);
                return UnitValue.INSTANCE;
            case 1:
                SideMenuController sideMenuController = (SideMenuController) this.target;
                Long l = (Long) obj;
                // Does not post once the activity is destroyed, nor when no event bus is set. The
                // Long argument must be non-null, or checkNotNull throws.
                if (!PageLifeUtils.isActivityDestroyed(sideMenuController.activity)) {
                    EventBus eventBus = sideMenuController.eventBus;
                    if (eventBus != null) {
                        Intrinsics.checkNotNull(l);
                        eventBus.post(new LongValueEvent(l.longValue()));
                    }
                }
                return UnitValue.INSTANCE;
            default:
                SocialProfileFragment fragment = (SocialProfileFragment) this.target;
                List list = (List) obj;
                SocialProfileUIHelper uiHelper = fragment.socialProfileUIHelper;
                // If socialProfileUIHelper was never set, this throws instead of binding. The
                // throw null after it is never reached, because the call before it always throws.
                if (uiHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("socialProfileUIHelper");
                    throw null;
                }
                Context context = fragment.accessSeeAllRequestKey();
                Intrinsics.checkNotNull(list);
                uiHelper.bindList(context, list);
                AccountDialogHolder accountDialogHolder = fragment.loadingDialog;
                // Dismisses the loading dialog only when one exists and is showing. The skeleton
                // overlay is hidden in every case.
                if (accountDialogHolder != null) {
                    boolean isShowing = accountDialogHolder.isShowing();
                    AccountDialogHolder showingDialog = isShowing ? accountDialogHolder : null;
                    if (showingDialog != null) {
                        showingDialog.dismiss();
                    }
                }
                fragment.skeletonOverlay.hide();
                return UnitValue.INSTANCE;
        }
    }
}
