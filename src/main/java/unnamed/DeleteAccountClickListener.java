package unnamed;

import android.content.DialogInterface;
import androidx.fragment.app.FragmentActivity;
import com.zentevia.asiaplay.MyProfileCacheStore;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.ZenteViaWebPage;
import com.zentevia.asiaplay.activity.NewZenteViaWebPageActivity;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.fragment.MyProfileFragment;
import com.zentevia.asiaplay.viewmodel.MyProfileViewModel;

public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {
    public final MyProfileFragment fragment;
    public final FragmentActivity activity;

    public DeleteAccountClickListener(MyProfileFragment fragmentProfile, FragmentActivity activity) {
        this.fragment = fragmentProfile;
        this.activity = activity;
    }

    // Requests the account deletion, then opens the delete-account support page.
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MyProfileFragment fragment = this.fragment;
        FragmentActivity activity = this.activity;
        // The deletion request is sent only while the page has its view model. The support page
        // opens either way, without waiting for the request's result.
        MyProfileViewModel viewModel = fragment.getViewModel();
        if (viewModel != null) {
            viewModel.deleteAccount(activity);
        }

        // Without a cached profile the URL has no query parameters.
        Me me = MyProfileCacheStore.getInstance().getMe();
        String url = ZenteViaWebPage.buildDeleteAccountUrl(me);

        // The support-centre string is used as the page title.
        NewZenteViaWebPageActivity.WebPageLauncher.INSTANCE.start(
            activity, url, fragment.getString(R.string.Home_Footer_Services_SupportCenter), "", null);
    }
}
