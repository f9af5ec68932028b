/*
 * Click listener for two fragments, with mode choosing the action: mode 0 toggles the social
 * profile introduction, and any other mode navigates with the LEGAL WebCMS type through the
 * support fragment's view model.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.WebCMS;
import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.fragment.SupportAndInformationFragment;
import com.zentevia.asiaplay.fragment.social.SocialProfileFragment;

public final class FragmentClickListener4 implements View.OnClickListener {
    public final int mode;
    public final BaseFragment fragment;

    public FragmentClickListener4(BaseFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((SocialProfileFragment) this.fragment).setIntroductionExpanded(!view.isActivated());
                return;
            default:
                SupportAndInformationFragment supportAndInformationFragment = (SupportAndInformationFragment) this.fragment;
                // Navigation only happens when R() returns non-null.
                if (supportAndInformationFragment.R() != null) {
                    supportAndInformationFragment.getViewModel().navigate(supportAndInformationFragment.I0(), WebCMS.WebCMSRequireType.LEGAL);
                    return;
                }
                return;
        }
    }
}
