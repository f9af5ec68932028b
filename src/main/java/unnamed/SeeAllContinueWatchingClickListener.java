/*
 * Opens a see-all page for continue-watching items when its view is clicked.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zentevia.asiaplay.fragment.SeeAllProgramFragment;
import com.zentevia.asiaplay.tool.GoogleTool;

public final class SeeAllContinueWatchingClickListener implements View.OnClickListener {
    public final Context context;
    public final HomeCurationSectionManager host;

    public SeeAllContinueWatchingClickListener(HomeCurationSectionManager homeCurationSectionManager, Context context) {
        this.host = homeCurationSectionManager;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // The builder starts from the context and a referral source constant. The data provider,
        // item presenter and flag are all set before build is called. The built fragment is then
        // handed to the host's activity, with null as the third argument.
        SeeAllProgramFragment.Builder builder = FilterOptions.createSeeAllBuilder(this.context, GoogleTool.ReferralSource_SeeAllPage_ContinueWatching);
        builder.dataProvider = new ContinueWatchingDataProvider();
        builder.itemPresenter = new ContinueWatchingItemPresenter();
        builder.isContinueWatching = true;
        SeeAllProgramFragment fragment = builder.build();
        PushNotificationParser.invokeOnFragment(this.host.activity, fragment, null);
    }
}
