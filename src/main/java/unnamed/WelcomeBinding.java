package unnamed;

import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

/**
 * The views of the welcome dialog (layout dialog_welcome) that BaseWelcomeDialog finds and its
 * subclass wires: the root, the login button, the plan-details link, the title, the page pager and
 * the skip button.
 */
public final class WelcomeBinding {
    public final RelativeLayout rootView;
    public final CPTextView loginButton;
    public final CPTextView planDetailsLink;
    public final CPTextView welcomeTitle;
    public final ViewPager2 welcomeViewPager;
    public final CPTextView skipButton;

    public WelcomeBinding(RelativeLayout rootView, CPTextView loginButton, CPTextView planDetailsLink,
            CPTextView welcomeTitle, ViewPager2 welcomeViewPager) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.planDetailsLink = planDetailsLink;
        this.welcomeTitle = welcomeTitle;
        this.welcomeViewPager = welcomeViewPager;
        this.skipButton = rootView.findViewById(R.id.skip);
    }
}
