package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.NewZenteViaWebPageActivity;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipEntryApiService;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.fragment.MyProfileFragment;
import com.zentevia.asiaplay.tool.RecordTool;

import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.MyProfileCacheStore;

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
        String accessToken;
        GqlMembershipEntryApiService service;

        MyProfileFragment fragment = this.fragment;
        FragmentActivity activity = this.activity;
        // The deletion request is sent only when w0 is set. The support page opens either way.
        if(fragment.w0 != null) {
            service = ServiceGenerator.getGqlMembershipEntryApiService();

            accessToken = RecordTool.getAccessToken();
            Intrinsics.checkNotNullExpressionValue(accessToken, "getAccessToken(...)");
            // The body has the shape {"input": {"token": ..., "code": ...}}.
            gf4 root = new gf4();
            gf4 input = new gf4();
            input.q("token", accessToken);
            input.q("code", "");
            root.o("input", input);
            GqlBodyParam body = GqlBodyParamFactory.createBodyParams(root, ConfigManager.getInstance().readGraphql(activity, GqlFileType.MEMBERSHIP_ENTRY, "DeleteAccount.graphql"));
            Intrinsics.checkNotNullExpressionValue(body, "createBodyParams(...)");
            // The page below opens without waiting for this request's result.
            service.deleteAccount(body).B(new DeleteAccountCallback(13));
        }

        MyProfileCacheStore.INSTANCE.getClass();

        Me me = MyProfileCacheStore.meCache.get();
        Uri.Builder deleteUrlBuilder = new Uri.Builder();
        deleteUrlBuilder.scheme("https").authority(UrlChecks.host).path("del-account");
        // Without a cached profile the URL has no query parameters.
        if(me != null) {
            // The account falls back to the email when no cell phone is stored.
            deleteUrlBuilder.appendQueryParameter("email", me.email)
                    .appendQueryParameter("account", me.cellPhone.isEmpty() ? me.email : me.cellPhone)
                    .appendQueryParameter("name", me.nickName).appendQueryParameter("os", "Android");
        }

        String url = deleteUrlBuilder.build().toString();
        Intrinsics.checkNotNullExpressionValue(url, "getDeleteAccountUrl(...)");
        "delete account: ".concat(url);

        // The support-centre string is used as the page title.
        NewZenteViaWebPageActivity.WebPageLauncher.start(
            activity, url, fragment.Z(R.string.Home_Footer_Services_SupportCenter), "", null);
    }
}
