package com.zentevia.asiaplay.activity;

import android.content.Intent;
import android.net.Uri;

import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkPage;
import com.zentevia.asiaplay.commonlib.deeplink.DeeplinkGenerator;
import com.zentevia.asiaplay.fragment.GenericSearchSeeAllProgramFragment;
import com.zentevia.asiaplay.fragment.GenericSeeAllProgramFragment;
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment;
import com.zentevia.asiaplay.fragment.social.SocialPlaylistDetailFragment;
import com.zentevia.asiaplay.fragment.social.SocialProfileFragment;
import com.zentevia.asiaplay.testing.LocalBackend;
import com.zentevia.asiaplay.testing.PlayChainSetup;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        assertEquals("person-lin", page.getPersonId());
        waitFor(() -> page.getTitleTextView() != null);
        assertEquals("Lin Mei-hua", page.getTitleTextView().getText().toString());
    }

    /** An award link in an article (ArticleWebUrlFragment's ACTION_VIEW) opens the award's titles of that year. */
    @Test
    public void anAwardLinkOpensTheAwardsTitlesOfItsYear() {
        MainActivity main = open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.streamsite.example/tw/search/awards?awardName=Golden%20Kite&awardYear=2021")));

        waitFor(() -> !main.featureStack.isEmpty() && main.featureStack.peek() instanceof GenericSearchSeeAllProgramFragment);
        GenericSearchSeeAllProgramFragment page = (GenericSearchSeeAllProgramFragment) main.featureStack.peek();
        assertEquals("Golden Kite", page.getAwardName());
        assertEquals(Integer.valueOf(2021), page.getAwardYear());
    }

    /** A web page's genre link (ZenteViaWebViewClient's SEARCH_GENRE) opens the genre's see-all on the genre tab. */
    @Test
    public void aGenreLinkOpensTheGenresSeeAllOnTheGenreTab() {
        MainActivity main = open(new Intent("com.zentevia.asiaplay.action.SEARCH_GENRE",
                Uri.parse("https://www.streamsite.example/tw/search/genre?genreIds=genre-drama")));

        waitFor(() -> !main.genreStack.isEmpty() && main.genreStack.peek() instanceof GenericSeeAllProgramFragment);
        assertEquals("genre-drama", ((GenericSeeAllProgramFragment) main.genreStack.peek()).genreId);
    }

    /** A curation link in an article opens the curation's see-all with its titles, as a home row's see-all. */
    @Test
    public void aCurationLinkOpensTheCurationsSeeAll() {
        MainActivity main = open(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://www.streamsite.example/tw/search/list?name=New&args=movie-harbour-lights&args=series-river-city")));

        waitFor(() -> !main.featureStack.isEmpty() && main.featureStack.peek() instanceof GenericSeeAllProgramFragment);
        assertEquals(Arrays.asList("movie-harbour-lights", "series-river-city"),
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
