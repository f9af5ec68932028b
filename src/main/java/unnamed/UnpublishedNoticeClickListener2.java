/*
 * Click listener that dismisses the unpublished-content notice with the dialog_down_out animation
 * and hides it. It then sends an UnpublishedDismiss event that carries the notice text.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.fragment.GenericItemPageFragment;

public final class UnpublishedNoticeClickListener2 implements View.OnClickListener {
    public final GenericItemPageFragment fragment;

    public UnpublishedNoticeClickListener2(GenericItemPageFragment genericItemPageFragment) {
        this.fragment = genericItemPageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GenericItemPageFragment genericItemPageFragment = this.fragment;
        ((ConstraintLayout) genericItemPageFragment.viewBinding.unpublishedNotice.noticeLayout).startAnimation(AnimationUtils.loadAnimation(com.zentevia.asiaplay.R(), R.anim.dialog_down_out));
        ((ConstraintLayout) genericItemPageFragment.viewBinding.unpublishedNotice.noticeLayout).setVisibility(8);
        // The notice string resource is resolved through the fragment and sent as the event's CTA
        // description.
        String notice = genericItemPageFragment.Z(R.string.Unpublished_notice);
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        eventBundleBuilder.setCtaDescription(notice);
        eventBundleBuilder.sendEvent(com.zentevia.asiaplay.R(), "UnpublishedDismiss");
    }
}
