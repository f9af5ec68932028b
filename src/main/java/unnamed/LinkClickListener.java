package unnamed;

import android.view.View;

import com.zentevia.asiaplay.utils.BrowseUtils;

/**
 * The sign-up reminder's action button: hides the reminder, then opens the promotion's link. The
 * reminder info is the promotion it shows.
 */
public final class LinkClickListener implements View.OnClickListener {
    public final ReminderAnimator animator;
    public final String url;
    public final ReminderInfo info;

    public LinkClickListener(ReminderAnimator animator, String url, ReminderInfo info) {
        this.animator = animator;
        this.url = url;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        animator.hide();
        BrowseUtils.openUrl(view.getContext(), url);
    }
}
