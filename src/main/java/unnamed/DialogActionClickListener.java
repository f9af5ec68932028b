/*
 * Handles a dialog button click, choosing behavior from the action code given at construction.
 * Action 0 treats the fragment as a list-deletion page and asks it to confirm. Any other code
 * treats the fragment as a group invitation and opens the group-plan FAQ web page, whose address
 * comes from the cached client configuration. Both cases cast the same fragment field, so an
 * action code paired with the wrong fragment type throws ClassCastException on click.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.ZenteViaWebPage;
import com.zentevia.asiaplay.activity.ZenteViaWebPageActivity;
import com.zentevia.asiaplay.base.BaseDialogFragment;
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations;
import com.zentevia.asiaplay.cloud.model3.GqlExternalLinks;
import com.zentevia.asiaplay.fragment.GenericMyListDeletionMVPFragment;
import com.zentevia.asiaplay.fragment.GroupInvitationFragment;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int action;
    public final BaseDialogFragment fragment;

    public DialogActionClickListener(BaseDialogFragment baseDialogFragment, int action) {
        this.action = action;
        this.fragment = baseDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // This stays null unless every object in the configuration chain below is present.
        String groupPlanSupport = null;
        switch (this.action) {
            case 0:
                GenericMyListDeletionMVPFragment genericMyListDeletionMVPFragment = (GenericMyListDeletionMVPFragment) this.fragment;
                // The confirmation (with at least one card selected) is the page's own.
                genericMyListDeletionMVPFragment.confirmDeletion();
                return;
            default:
                Context context = ((GroupInvitationFragment) this.fragment).getContext();
                // A fragment with no context has nothing to start the activity from, so the click
                // does nothing.
                if (context == null) {
                    return;
                }
                AppInitializedInfo appInitializedInfo = TypefaceAndScreenCache.getInstance().clientConfig;
                if (appInitializedInfo != null) {
                    GqlClientConfigurations gqlClientConfigurations = appInitializedInfo.getClientConfigurations();
                    if (gqlClientConfigurations != null) {
                        GqlExternalLinks gqlExternalLinks = gqlClientConfigurations.externalLinks;
                        if (gqlExternalLinks != null) {
                            groupPlanSupport = gqlExternalLinks.groupPlanSupport;
                        }
                    }
                }
                // A missing or empty link makes the click do nothing, with no message shown.
                if (groupPlanSupport == null || groupPlanSupport.length() <= 0) {
                    return;
                }
                Intent intent = new Intent(context, ZenteViaWebPageActivity.class);
                intent.putExtra("url", groupPlanSupport);
                intent.putExtra("extra_type", ZenteViaWebPage.WebPageType.FAQ);
                // The title is the localized FAQ string passed through capitalizeWord. The page
                // also gets an empty origin title and is marked as not shareable.
                intent.putExtra("extra_title", CommonUtils.capitalizeWord(context.getResources().getString(R.string.Group_plan_related_faq)));
                intent.putExtra("extra_from_title", "");
                intent.putExtra("isCanShare", false);
                context.startActivity(intent);
                return;
        }
    }
}
