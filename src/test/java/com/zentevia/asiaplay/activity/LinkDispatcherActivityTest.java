package com.zentevia.asiaplay.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkPage;
import com.zentevia.asiaplay.commonlib.deeplink.DeeplinkGenerator;
import com.zentevia.asiaplay.dtw.DTWTaskNotificationItem;
import com.zentevia.asiaplay.fragment.ArticleListWebUrlFragment;
import com.zentevia.asiaplay.fragment.ArticleWebUrlFragment;
import com.zentevia.asiaplay.fragment.GenericFeatureFragment;
import com.zentevia.asiaplay.fragment.GenericItemPageFragment;
import com.zentevia.asiaplay.fragment.GenericSearchSeeAllProgramFragment;
import com.zentevia.asiaplay.fragment.GenericSeeAllProgramFragment;
import com.zentevia.asiaplay.fragment.GroupManagementFragment;
import com.zentevia.asiaplay.fragment.LiveTvEpgFragment;
import com.zentevia.asiaplay.fragment.MyProfileFragment;
import com.zentevia.asiaplay.fragment.RedeemCodeFragment;
import com.zentevia.asiaplay.fragment.SearchFragment;
import com.zentevia.asiaplay.fragment.ThematicFragment;
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment;
import com.zentevia.asiaplay.fragment.social.SocialPlaylistDetailFragment;
import com.zentevia.asiaplay.fragment.social.PlaylistEditorFragment;
import com.zentevia.asiaplay.fragment.social.SocialProfileFragment;
import com.zentevia.asiaplay.testing.LocalBackend;
import com.zentevia.asiaplay.testing.PlayChainSetup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static com.zentevia.asiaplay.testing.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web link opened from outside reaches MainActivity through LinkDispatcherActivity and is parsed there;
 * the links and actions the app's web pages hand MainActivity open the page the app opens for the same tap.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkDispatcherActivityTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        LocalBackend.stop();
    }

    @Test
    public void handsTheLinkToMainActivity() {
        Uri link = Uri.parse("https://www.zentevia.com/my-list/watching");
        LinkDispatcherActivity dispatcher = Robolectric.buildActivity(LinkDispatcherActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();

        Intent forwarded = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), forwarded.getComponent().getClassName());
        assertEquals(link, forwarded.getData());
        assertTrue(dispatcher.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, forwarded).setup().get();
        assertEquals(DeepLinkPage.MY_LIST_MY_CONTINUE_WATCH, main.deepLinkInfo.deepLinkPage);
    }

    /** A web page's person link (ZenteViaWebViewClient's VIEW_CAST) opens the person's titles, as the item page's cast tap. */
    @Test
    public void aPersonLinkOpensThePersonsTitles() {
        Intent cast = new Intent("com.zentevia.asiaplay.action.VIEW_CAST",
                Uri.parse("https://www.streamsite.example/tw/search/person/person-lin?personName=Lin%20Mei-hua"));
        MainActivity main = open(cast.putExtra("personName", "Lin Mei-hua"));

        waitFor(() -> !main.featureStack.isEmpty() && main.featureStack.peek() instanceof GenericSearchSeeAllProgramFragment);
        GenericSearchSeeAllProgramFragment page = (GenericSearchSeeAllProgramFragment) main.featureStack.peek();
        waitFor(() -> page.getTitleTextView() != null && !page.getPrograms().isEmpty());
        assertEquals("Lin Mei-hua", page.getTitleTextView().getText().toString());
        assertEquals(Arrays.asList("6b3beac2-c65c-5f9d-858f-57d1dc7fe77e", "ac3ae6c5-29f2-53fe-b5c3-ff66f070da8b", "b4d2abff-7e45-5947-8748-5fd6c7c6f7e3", "be7b2415-cb2e-5a45-9dbb-7eaac2c19131"), programIds(page));
    }

    /** An award link in an article (ArticleWebUrlFragment's ACTION_VIEW) opens the award's titles of that year. */
    @Test
    public void anAwardLinkOpensTheAwardsTitlesOfItsYear() {
        MainActivity main = open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.streamsite.example/tw/search/awards?awardName=Golden%20Kite%20Awards&awardYear=2021")));

        waitFor(() -> !main.featureStack.isEmpty() && main.featureStack.peek() instanceof GenericSearchSeeAllProgramFragment);
        GenericSearchSeeAllProgramFragment page = (GenericSearchSeeAllProgramFragment) main.featureStack.peek();
        waitFor(() -> !page.getPrograms().isEmpty());
        // Golden Kite 2021: these two won it; The Last Ferry won it in 2024.
        assertEquals(Arrays.asList("5644a450-911f-5977-9c30-ac5685f28066", "6b3beac2-c65c-5f9d-858f-57d1dc7fe77e"), programIds(page));
    }

    /**
     * A web page's genre link (ZenteViaWebViewClient's SEARCH_GENRE) opens the genre's see-all on the genre tab, never
     * opened before; back, the genre tab lists the genres.
     */
    @Test
    public void aGenreLinkOpensTheGenresSeeAllOnTheGenreTab() {
        MainActivity main = open(new Intent("com.zentevia.asiaplay.action.SEARCH_GENRE",
                Uri.parse("https://www.streamsite.example/tw/search/genre?genreIds=genre-drama")));

        waitFor(() -> !main.genreStack.isEmpty() && main.genreStack.peek() instanceof GenericSeeAllProgramFragment);
        assertEquals("genre-drama", ((GenericSeeAllProgramFragment) main.genreStack.peek()).genreId);

        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, main.genreStack.size());
        RecyclerView genres = main.genreStack.peek().requireView().findViewById(R.id.list);
        waitFor(() -> genres.isShown() && genres.getAdapter() != null && genres.getAdapter().getItemCount() == 6);
    }

    /** A curation link in an article opens the curation's see-all with its titles, as a home row's see-all. */
    @Test
    public void aCurationLinkOpensTheCurationsSeeAll() {
        MainActivity main = open(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://www.streamsite.example/tw/search/list?name=New&args=6b3beac2-c65c-5f9d-858f-57d1dc7fe77e&args=be7b2415-cb2e-5a45-9dbb-7eaac2c19131")));

        waitFor(() -> !main.featureStack.isEmpty() && main.featureStack.peek() instanceof GenericSeeAllProgramFragment);
        assertEquals(Arrays.asList("6b3beac2-c65c-5f9d-858f-57d1dc7fe77e", "be7b2415-cb2e-5a45-9dbb-7eaac2c19131"),
                ((GenericSeeAllProgramFragment) main.featureStack.peek()).programIds);
    }

    /** A pay web page's sign-up button (PaymentWebDialogFragment.openAuthPage) opens the account flow for a guest. */
    @Test
    public void aSignUpActionOpensTheAccountFlow() {
        MainActivity main = open(new Intent("com.zentevia.asiaplay.action.SIGNUP").putExtra("ReferralSource", "Sneakpeek_WatchNow"));

        Fragment flow = shownFragment(main, AccountFlowDialog.class);
        assertEquals("Sneakpeek_WatchNow", flow.requireArguments().getString("referralSource"));
    }

    /** The payment link the plan page hands the sign-in opens, once signed in, the plan page for the plan it chose. */
    @Test
    public void thePaymentLinkOfTheSignInOpensThePlanPageForItsPlan() {
        PlayChainSetup.INSTANCE.signIn("0911000901", "kite-link-1", "Hsu");
        Intent payment = new Intent(Intent.ACTION_VIEW, DeeplinkGenerator.buildUri(Collections.singletonMap("pricePlanId", "plan-monthly")))
                .putExtra("pricePlanId", "plan-monthly").putExtra("inApp", false);
        MainActivity main = open(payment);

        Fragment plans = shownFragment(main, PaymentDialogFragment.class);
        assertEquals("plan-monthly", plans.requireArguments().getString("pricePlanId"));
    }

    /** A plan introduction link (a banner's) opens the plan page with the introduction's plans. */
    @Test
    public void aPlanIntroLinkOpensThePlanPageForTheIntroductionsPlans() {
        MainActivity main = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.zentevia.com/tw/plan-intro")));

        Fragment plans = shownFragment(main, PaymentDialogFragment.class);
        assertTrue(plans.requireArguments().getStringArrayList("pricePlanLabels").contains("INTRO"));
    }

    /** A member's shared profile and playlist links (the share cards') open the profile and the playlist. */
    @Test
    public void sharedProfileAndPlaylistLinksOpenTheirPages() {
        MainActivity main = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.zentevia.com/social-profile/account-7")));
        assertEquals("account-7", shownFragment(main, SocialProfileFragment.class).requireArguments().getString("id"));

        main = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.zentevia.com/playlist/playlist-3")));
        assertEquals("playlist-3", shownFragment(main, SocialPlaylistDetailFragment.class).requireArguments().getString("playlistId"));
    }

    /** A download's notification (the launcher's action with the title's page link) opens that title. */
    @Test
    public void aDownloadsNotificationOpensItsTitle() {
        String title = "1b2c3d4e-1111-2222-3333-444455556666";
        PendingIntent tap = new DTWTaskNotificationItem(RuntimeEnvironment.getApplication(), 1, "task-1", title, "Harbour Lights", "").contentIntent;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(tap).getSavedIntent()).setup().get();

        assertEquals(DeepLinkPage.ITEM_VIDEO_PAGE, main.deepLinkInfo.deepLinkPage);
        assertEquals(title, main.deepLinkInfo.keyValue);
    }

    /** A thematic page's link (a banner's or a notification's) opens the thematic page, as a hot-pick banner does. */
    @Test
    public void aThematicLinkOpensTheThematicPage() {
        MainActivity main = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.zentevia.com/tw/themes/thematic-rainy-days")));

        Fragment page = shownFragment(main, ThematicFragment.class);
        assertEquals("thematic-rainy-days", page.requireArguments().getString("BUNDLE_THEMATIC_ID"));
    }

    /** An article's link and the article list's open the article page and the list over the feature tab. */
    @Test
    public void articleLinksOpenTheArticlePages() {
        String article = "https://www.zentevia.com/tw/ed-says/article-tea-house-brew";
        MainActivity main = open(new Intent(Intent.ACTION_VIEW, Uri.parse(article)));
        waitFor(() -> !main.featureStack.isEmpty() && main.featureStack.peek().getClass() == ArticleWebUrlFragment.class);
        assertEquals(article, main.featureStack.peek().requireArguments().getString("url"));

        MainActivity list = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.zentevia.com/tw/ed-says")));
        waitFor(() -> !list.featureStack.isEmpty() && list.featureStack.peek() instanceof ArticleListWebUrlFragment);
    }

    /** A member's my-account links open the profile and the group plan's page over the home, as the side menu does. */
    @Test
    public void myAccountLinksOpenTheMembersPages() {
        PlayChainSetup.INSTANCE.signIn("0911000902", "kite-link-2", "Hsu");
        MainActivity main = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.zentevia.com/tw/my-account/profile")));
        waitFor(() -> !main.sideMenuStack.isEmpty() && main.sideMenuStack.peek() instanceof MyProfileFragment);

        MainActivity group = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.zentevia.com/tw/my-account/group-management")));
        waitFor(() -> !group.sideMenuStack.isEmpty() && group.sideMenuStack.peek() instanceof GroupManagementFragment);
    }

    /** A promotion code's redeem link gives a member the redeem page with the code filled in. */
    @Test
    public void aPromoCodeLinkOpensTheRedeemPageWithItsCode() {
        PlayChainSetup.INSTANCE.signIn("0911000903", "kite-link-3", "Hsu");
        MainActivity main = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.zentevia.com/tw/promocode-redeem?pc=WELCOME100")));

        assertEquals("WELCOME100", shownFragment(main, RedeemCodeFragment.class).requireArguments().getString("code"));
    }

    /** The site's information links (its privacy policy here) open in the app's web page. */
    @Test
    public void anInformationLinkOpensInTheAppsWebPage() {
        String privacy = "https://www.zentevia.com/tw/info/privacy-policy";
        MainActivity main = open(new Intent(Intent.ACTION_VIEW, Uri.parse(privacy)));

        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(NewZenteViaWebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(privacy, page.getStringExtra("target_url"));
    }

    /** A feature tab's link selects that tab of the home's tab selector. */
    @Test
    public void aTabLinkSelectsThatTabOfTheHome() {
        MainActivity main = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.zentevia.com/tw/tab/series")));

        waitFor(() -> !main.featureStack.isEmpty());
        GenericFeatureFragment feature = (GenericFeatureFragment) main.featureStack.firstElement();
        waitFor(() -> feature.contentPoolContract != null && feature.contentPoolContract.curationTab != null
                && "series".equals(feature.contentPoolContract.curationTab.tabModel.name));
    }

    /** A search link opens the search page with its keyword searched. */
    @Test
    public void aSearchLinkOpensTheSearchPageWithItsKeyword() {
        MainActivity main = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.zentevia.com/tw/search?keyword=Ferry")));

        SearchFragment page = (SearchFragment) shownFragment(main, SearchFragment.class);
        waitFor(() -> page.suggestionRecyclerView != null && page.suggestionRecyclerView.getAdapter() != null
                && page.suggestionRecyclerView.getAdapter().getItemCount() > 1);
        assertEquals("Ferry", page.searchEditText.getText().toString());
    }

    /** A title's link, as the site names it and the app shares it (its share button's link), opens the title's page. */
    @Test
    public void aTitlesLinkOpensItsPage() {
        MainActivity main = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.zentevia.com/tw/video/de8681b7-fd93-53f1-922a-ab6c40dd5069?utm_source=ItemPage&utm_medium=sh")));

        GenericItemPageFragment page = (GenericItemPageFragment) shownFragment(main, GenericItemPageFragment.class);
        waitFor(() -> page.program != null);
        assertEquals("de8681b7-fd93-53f1-922a-ab6c40dd5069", page.program.id);
    }

    /** A member's add-to-my-list link opens the title's item page, which puts the title in the member's list. */
    @Test
    public void anAddToMyListLinkOpensTheTitleAndListsIt() {
        PlayChainSetup.INSTANCE.signIn("0911000904", "kite-link-4", "Hsu");
        MainActivity main = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.zentevia.com/tw/add/mylist?videoId=6b3beac2-c65c-5f9d-858f-57d1dc7fe77e")));

        GenericItemPageFragment page = (GenericItemPageFragment) shownFragment(main, GenericItemPageFragment.class);
        assertEquals("6b3beac2-c65c-5f9d-858f-57d1dc7fe77e", page.requireArguments().getString("extra_program_id"));
        waitFor(() -> page.favoriteButton != null && Boolean.TRUE.equals(page.favoriteButton.getTag(R.id.tag_itempage_is_favorite)));
    }

    /** A member's notify-me link opens the coming title's item page, which sets the notice. */
    @Test
    public void aNotifyMeLinkOpensTheComingTitleAndSetsItsNotice() {
        PlayChainSetup.INSTANCE.signIn("0911000905", "kite-link-5", "Hsu");
        MainActivity main = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.zentevia.com/tw/add/notifyme?videoId=4113e155-1f53-5175-b72a-ef365040a0f6")));

        shownFragment(main, GenericItemPageFragment.class);
        waitFor(() -> main.getString(R.string.ComingSoon_setnotifymeok).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A live TV link opens the guide on its category, and a channel's link plays the channel. */
    @Test
    public void liveTvLinksOpenTheGuideAndPlayTheChannel() {
        MainActivity main = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.zentevia.com/tw/live-channels?category=genre-news")));
        assertEquals("genre-news", shownFragment(main, LiveTvEpgFragment.class).requireArguments().getString("extra_live_tv_epg_category"));

        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity channel = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.zentevia.com/tw/live-channels/channel-news")));
        waitFor(() -> shadowOf(channel).peekNextStartedActivity() != null);
        Intent player = shadowOf(channel).getNextStartedActivity();
        assertEquals(LiveTVPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("channel-news", player.getStringExtra("extra_program_id"));
    }

    /** A member's playlist-edit link opens the playlist editor on that playlist. */
    @Test
    public void aPlaylistEditLinkOpensTheEditorOnThePlaylist() {
        PlayChainSetup.INSTANCE.signIn("0911000906", "kite-link-6", "Hsu");
        MainActivity main = open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.zentevia.com/tw/my-account/social-profile/playlist-edit?playlistId=playlist-3")));

        assertEquals("playlist-3", shownFragment(main, PlaylistEditorFragment.class).requireArguments().getString("extraPlayListId"));
    }

    /** A member's mobile-binding link opens the site's page in the app's web page. */
    @Test
    public void aMobileBindingLinkOpensInTheAppsWebPage() {
        PlayChainSetup.INSTANCE.signIn("0911000907", "kite-link-7", "Hsu");
        String binding = "https://www.zentevia.com/tw/mobile-binding";
        MainActivity main = open(new Intent(Intent.ACTION_VIEW, Uri.parse(binding)));

        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(NewZenteViaWebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(binding, page.getStringExtra("target_url"));
    }

    private static java.util.List<String> programIds(GenericSearchSeeAllProgramFragment page) {
        return page.getPrograms().stream().map(program -> program.id).sorted().collect(java.util.stream.Collectors.toList());
    }

    private static Fragment shownFragment(MainActivity main, Class<? extends Fragment> type) {
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    /** MainActivity with the intent the sender starts (the manifest gives MainActivity its actions). */
    private static MainActivity open(Intent sent) {
        sent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, sent).setup().get();
    }
}
