/*
 * Builds the web-view page fragment for an information link from a request type and a URL. Each of
 * the six handled types gets a localized title and a screen name. All but the second also get an
 * InfoPage content group. The fragment's arguments hold the URL, the title and these values, with
 * sharing off, navigation on and edge-to-edge layout set. Any other type throws
 * NoWhenBranchMatchedException.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.WebCMS;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.fragment.MyAccountWebViewFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InfoPageFactory implements Function2 {
    /**
     * The activity is used only to resolve the title strings.
     */
    public final FragmentActivity select;

    public InfoPageFactory(FragmentActivity fragmentActivity) {
        this.select = fragmentActivity;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        WebCMS.WebCMSRequireType requestType = (WebCMS.WebCMSRequireType) p0;
        String url = (String) p1;
        // Branches on the enum ordinal, so reordering the request type's constants changes which
        // page each value opens.
        int ordinal = requestType.ordinal();
        FragmentActivity fragmentActivity = this.select;
        // Each request type opens the web view page with its own title and screen name
        switch (ordinal) {
            case 0: {
                // About page: title from the about string and screen name AboutPage.
                String title = fragmentActivity.getString(R.string.Home_Footer_Information_About);
                // The content group is nested under customizedContentGroup and labels the page as
                // InfoPage under the analytics content-group key.
                Bundle contentGroup = new Bundle();
                contentGroup.putString(EventParams.KEY_CONTENT_GROUP, "InfoPage");
                Unit unit = Unit.INSTANCE;
                // Base arguments are created from the target_url/url and page_title/title pairs;
                // the page options below are added to them.
                Bundle args = FrameworkDrmProvider.createBundle("target_url", url, "page_title", title);
                // The same three flags appear in every branch: no share action, navigation shown
                // and edge-to-edge layout.
                args.putBoolean("isCanShare", false);
                args.putBoolean("ARG_HAS_NAV", true);
                args.putBoolean("isEdgedToEdged", true);
                args.putString("customizedScreenName", "AboutPage");
                args.putBundle("customizedContentGroup", contentGroup);
                Fragment fragment = new MyAccountWebViewFragment();
                // Arguments are attached before returning, so the caller gets a fully configured
                // fragment.
                fragment.setArguments(args);
                return fragment;
            }

            case 1: {
                Bundle args = FrameworkDrmProvider.createBundle("target_url", url, "page_title",
                        fragmentActivity.getString(R.string.Home_Footer_Support_Faq));
                args.putBoolean("isCanShare", false);
                args.putBoolean("ARG_HAS_NAV", true);
                args.putBoolean("isEdgedToEdged", true);
                args.putString("customizedScreenName", "");
                args.putBundle("customizedContentGroup", null);
                Fragment fragment = new MyAccountWebViewFragment();
                fragment.setArguments(args);
                return fragment;
            }

            case 2: {
                // Terms of use page with screen name LegalAgreementPage; otherwise built like the
                // about page.
                String title = fragmentActivity.getString(R.string.Home_Footer_Information_TermsOfUse);
                Bundle contentGroup = new Bundle();
                contentGroup.putString(EventParams.KEY_CONTENT_GROUP, "InfoPage");
                Unit unit = Unit.INSTANCE;
                Bundle args = FrameworkDrmProvider.createBundle("target_url", url, "page_title", title);
                args.putBoolean("isCanShare", false);
                args.putBoolean("ARG_HAS_NAV", true);
                args.putBoolean("isEdgedToEdged", true);
                args.putString("customizedScreenName", "LegalAgreementPage");
                args.putBundle("customizedContentGroup", contentGroup);
                Fragment fragment = new MyAccountWebViewFragment();
                fragment.setArguments(args);
                return fragment;
            }

            case 3: {
                // Privacy policy page with screen name PrivacyPolicyPage.
                String title = fragmentActivity.getString(R.string.Home_Footer_Information_PrivacyPolicy);
                Bundle contentGroup = new Bundle();
                contentGroup.putString(EventParams.KEY_CONTENT_GROUP, "InfoPage");
                Unit unit = Unit.INSTANCE;
                Bundle args = FrameworkDrmProvider.createBundle("target_url", url, "page_title", title);
                args.putBoolean("isCanShare", false);
                args.putBoolean("ARG_HAS_NAV", true);
                args.putBoolean("isEdgedToEdged", true);
                args.putString("customizedScreenName", "PrivacyPolicyPage");
                args.putBundle("customizedContentGroup", contentGroup);
                Fragment fragment = new MyAccountWebViewFragment();
                fragment.setArguments(args);
                return fragment;
            }

            case 4: {
                // Support center page with screen name SupportPage.
                String title = fragmentActivity.getString(R.string.Home_Footer_Services_SupportCenter);
                Bundle contentGroup = new Bundle();
                contentGroup.putString(EventParams.KEY_CONTENT_GROUP, "InfoPage");
                Unit unit = Unit.INSTANCE;
                Bundle args = FrameworkDrmProvider.createBundle("target_url", url, "page_title", title);
                args.putBoolean("isCanShare", false);
                args.putBoolean("ARG_HAS_NAV", true);
                args.putBoolean("isEdgedToEdged", true);
                args.putString("customizedScreenName", "SupportPage");
                args.putBundle("customizedContentGroup", contentGroup);
                Fragment fragment = new MyAccountWebViewFragment();
                fragment.setArguments(args);
                return fragment;
            }

            case 5: {
                String title = fragmentActivity.getString(R.string.Copyright_Title);
                Bundle contentGroup = new Bundle();
                contentGroup.putString(EventParams.KEY_CONTENT_GROUP, "InfoPage");
                Unit unit = Unit.INSTANCE;
                Bundle args = FrameworkDrmProvider.createBundle("target_url", url, "page_title", title);
                args.putBoolean("isCanShare", false);
                args.putBoolean("ARG_HAS_NAV", true);
                args.putBoolean("isEdgedToEdged", true);
                args.putString("customizedScreenName", "CopyrightNoticePage");
                args.putBundle("customizedContentGroup", contentGroup);
                Fragment fragment = new MyAccountWebViewFragment();
                fragment.setArguments(args);
                return fragment;
            }
            default:
                // Reached for any ordinal beyond the six handled above.
                throw new NoWhenBranchMatchedException();
        }
    }
}
