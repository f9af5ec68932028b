/*
 * Launches the app's screens against a local backend under Robolectric and asserts that what they
 * show is really visible. Each test signs a member in, opens one screen or dialog, and waits on
 * the main looper for it to fill. hiddenOn then walks that screen's window view tree through
 * hidden and gathers a line for each text or picture that has no size or lies outside the window.
 * Findings are collected in a list and checked in one final assertEquals, so a failure lists every
 * problem at once. A few tests also tap through a flow and check what follows. The layout
 * qualifiers give a 411x891 dp screen at xxhdpi, which is 1233x2673 px at density 3.
 */
package com.zentevia.asiaplay.activity

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog
import com.zentevia.asiaplay.accountflow.ui.ChangePasswordDialog
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.cloud.apiparam.DeviceInput
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItem
import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus
import com.zentevia.asiaplay.datasource.impl.SocialProfileDataSourceImpl
import com.zentevia.asiaplay.dialog.HamiReminderDialog
import com.zentevia.asiaplay.dialog.social.SocialInvitePopUpDialog
import com.zentevia.asiaplay.event.LoginWithMeEvent
import com.zentevia.asiaplay.event.SocialShareReminderEvent
import com.zentevia.asiaplay.fragment.social.PlaylistCandidateFragment
import com.zentevia.asiaplay.fragment.social.PlaylistCandidateTabContentFragment
import com.zentevia.asiaplay.fragment.social.PlaylistEditorFragment
import com.zentevia.asiaplay.fragment.social.SocialProfileFragment
import com.zentevia.asiaplay.fragment.social.sharecard.RemindShareNewPlaylistFragment
import com.zentevia.asiaplay.fragment.GenericItemPageFragment
import com.zentevia.asiaplay.fragment.GenericSeriesItemPageFragment
import com.zentevia.asiaplay.fragment.MyListFragment
import com.zentevia.asiaplay.fragment.payment.OrderConfirmFragment
import com.zentevia.asiaplay.fragment.payment.PaymentDetailFragment
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment
import com.zentevia.asiaplay.fragment.payment.PaymentMethodFragment
import com.zentevia.asiaplay.fragment.payment.plancard2025.PaymentPlanTubePackageFragment
import com.zentevia.asiaplay.helper.DeviceNotificationAPIService
import com.zentevia.asiaplay.navigation.ItemPageNavigation
import com.zentevia.asiaplay.navigation.LiveTVNavigation
import com.zentevia.asiaplay.navigation.PersonalPlaylistEditorFragmentArg
import com.zentevia.asiaplay.navigation.SignInNavigation
import com.zentevia.asiaplay.navigation.SocialNavigation
import com.zentevia.asiaplay.player.PlayerEpisodesPickerDialogFragment
import com.zentevia.asiaplay.repository.SocialProfileRepository
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.await
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import com.zentevia.asiaplay.testing.PlayServicesOnDevice
import com.zentevia.asiaplay.testing.texts
import com.zentevia.asiaplay.tool.RecordTool
import java.time.Duration
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The main screens a member opens from the launcher (the home, its side menu, the my-list tab, a
 * movie's and a series' page, the sign-in dialog, the player playing a title, the plan page) show what they show
 * on screen: every shown text and picture has a size and lies in its window, or in a scrolling
 * container's content.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ShownViewsTest {
    /**
     * Runs one local backend for the whole class; every test here reaches it through
     * PlayChainSetup, BackendServer and the app's own requests.
     */
    companion object {
        /**
         * Starts the backend once, before the class's first test.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        /**
         * Stops the backend once, after the class's last test.
         */
        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    /** Shown texts and pictures under [view] of no size, or outside [window] (null: in a scroller's content). */
    private fun hidden(view: View, x: Int, y: Int, window: Rect?, found: MutableList<String>) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so nothing under
        // a GONE or INVISIBLE parent is reported.
        if (view.visibility != View.VISIBLE) return
        // left and top are the view's position in the walked root's coordinates: the parent's
        // origin passed in, plus the view's own offset and translation.
        val left = x + view.left + view.translationX.toInt()
        val top = y + view.top + view.translationY.toInt()
        // Only a TextView with non-blank text or an ImageView with a drawable counts as showing
        // something; empty ones and plain layouts are walked but never reported.
        val shows = (view is TextView && view.text.isNotBlank()) || (view is ImageView && view.drawable != null)
        // getResourceEntryName throws for a view with no id or an id with no name, so the name
        // part is then left blank.
        val name = view.javaClass.simpleName + " " + runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")
        // A zero-size view is reported only for its size and is not also tested against the
        // window, because of the else.
        if (shows && (view.width == 0 || view.height == 0)) {
            found += "$name ${(view as? TextView)?.text ?: ""} is ${view.width}x${view.height}"
        } else if (shows && window != null && !Rect.intersects(window, Rect(left, top, left + view.width, top + view.height))) {
            found += "$name ${(view as? TextView)?.text ?: ""} lies at $left,$top, outside the window"
        }
        // Children get the parent's origin minus its scroll. For example, a parent at x 100 with
        // scrollX 30 and a child with left 20 puts the child at x 90.
        if (view is ViewGroup) {
            // Inside a scrolling container the window is replaced by null, so content scrolled off
            // screen is checked only for size. The null is then passed on to every deeper level.
            val scrolls = view is ScrollView || view is NestedScrollView || view is HorizontalScrollView ||
                view is RecyclerView || view is AbsListView
            for (i in 0 until view.childCount) {
                hidden(view.getChildAt(i), left - view.scrollX, top - view.scrollY, if (scrolls) null else window, found)
            }
        }
    }

    /**
     * The social profile (side menu) of a member who saved another's playlist and made none: its loading box shows the
     * loader; the made list's card asks for a first playlist, the saved cards (laid in two rows) are whole. Once the
     * member has made playlists, each made card is whole to its counts and share row.
     */
    @Test
    fun theSocialProfileShowsItsLoadingBoxAndWholeCards() {
        // One repository, built on the application, both makes playlists and saves another
        // member's playlist for whoever is signed in at the time.
        val repository = SocialProfileRepository(SocialProfileDataSourceImpl(RuntimeEnvironment.getApplication()))
        // Makes a published playlist holding one title as the signed-in member. It takes the first
        // part of the save's result and fails the test with a null-pointer error if that is null.
        fun make(title: String) = runBlocking {
            repository.savePersonalPlaylist(null, title, "Night films by the sea, and the long walk home after them",
                GqlPrivacyStatus.PUBLISHED, listOf(GqlPlaylistItem("5644a450-911f-5977-9c30-ac5685f28066"))).first!!
        }
        // Ann makes the playlist. Bo, signed in next, saves it and has made none, which is the
        // starting state the first pass checks.
        PlayChainSetup.signIn("0911000960", "shown-views-60", "Ann")
        val saved = make("Harbour lights")
        PlayChainSetup.signIn("0911000961", "shown-views-61", "Bo")
        runBlocking { repository.savePlayList(saved) }
        val found = mutableListOf<String>()
        // Each card of [list] lies in it, and every shown view of the card within the card.
        fun whole(screen: String, list: RecyclerView) = list.children.forEach { card ->
            if (card.height == 0 || card.bottom > list.height) found += "$screen: a card at ${card.top}-${card.bottom} in a list ${list.height} high"
            // top is the view's top measured from the card's top. Direct children of the card use
            // their own top, and deeper views add their parents' tops: a text at 10 inside a box
            // at 40 starts at 50.
            fun within(view: View, top: Int) {
                if (view.visibility != View.VISIBLE) return
                // The card itself is skipped. For example, a view at 50 that is 30 high ends at 80
                // and is reported in a card 70 high.
                if (view !== card && top + view.height > card.height) found += "$screen: ${view.javaClass.simpleName} " +
                    "${runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")} ends at ${top + view.height} in a card ${card.height} high"
                if (view is ViewGroup) view.children.forEach { within(it, if (view === card) it.top else top + it.top) }
            }
            within(card, 0)
        }
        // The first pass checks the empty made list and then makes two playlists. The second pass
        // relaunches the home to check the two made cards.
        for (made in listOf(false, true)) {
            // Each pass launches a fresh home, so the profile loads again and picks up the
            // playlists made in the pass before.
            val activity = HomeLauncher.launch()
            openFromSideMenu(activity, R.id.item_social_profile)
            // The loading box is taken as the last shown dialog whose window holds a DialogLayout
            // view.
            val box = { ShadowDialog.getShownDialogs().lastOrNull { it.window?.decorView?.findViewById<View>(R.id.DialogLayout) != null } }
            if (!made) {
                // The loader is checked on the first pass only.
                waitFor { box() != null }
                // The loader is the parent of the box's head view. It is null when the box has no
                // head, and that is reported as no loader shown.
                val loader = box()!!.window!!.decorView.let { decor -> decor.findViewById<View>(R.id.head)?.parent as ViewGroup? }
                if (loader == null || loader.children.any { it.width == 0 || it.height == 0 }) found += "loading box: no loader shown"
            }
            // Both lookups run again on each call, because the fragment's view and its lists may
            // not exist yet, or may be replaced, while waiting.
            val profile = { activity.supportFragmentManager.fragments.firstOrNull { it is SocialProfileFragment }?.view }
            val list = { id: Int -> profile()!!.findViewById<RecyclerView>(id) }
            // With no playlists made, the made list holds a single card, the one asking for a
            // first playlist; after two are made it holds two.
            waitFor { profile() != null && list(R.id.social_profile_saved_playlist).childCount > 0 &&
                list(R.id.social_profile_created_playlist).childCount == if (made) 2 else 1 }
            // One more second of queued main-looper work runs, so the cards are laid out before
            // they are measured.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            if (!made) {
                // The empty list's only card must carry the create-first-playlist text among its
                // texts.
                val ask = list(R.id.social_profile_created_playlist).getChildAt(0)
                if (activity.getString(R.string.playlist_create_first_playlist) !in texts(ask)) found += "my playlists: no ask in the empty card"
                whole("my playlists", list(R.id.social_profile_created_playlist))
                whole("saved playlists", list(R.id.social_profile_saved_playlist))
                // Made as Bo, who is still signed in, so the second pass finds two made playlists.
                make("Night list 1")
                make("Night list 2")
            } else {
                whole("my playlists", list(R.id.social_profile_created_playlist))
            }
        }
        // The joined findings are the failure message, so a non-empty list fails showing every
        // finding.
        assertEquals(found.joinToString("\n"), 0, found.size)
    }

    /** A rental whose right has ended: the play chain's promo code dialog shows its heading, then its field, padded. */
    @Test
    fun thePromoCodeDialogShowsItsHeadingAboveItsField() {
        // Cy's rental of this film is marked as ended, so asking to play it leads to the choice
        // that offers a promotion code.
        PlayChainSetup.signIn("0911000962", "shown-views-62", "Cy")
        BackendServer.endedRental("0911000962", "de8681b7-fd93-53f1-922a-ab6c40dd5069")
        val activity = HomeLauncher.launch()
        PlayChainSetup.requestPlay(activity, "de8681b7-fd93-53f1-922a-ab6c40dd5069", "MOVIE")
        // The choice dialog is the last shown dialog with a button2. The wait below holds until
        // that button reads the use-promotion text.
        val asked = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.button2) != null } }
        waitFor { asked()?.findViewById<TextView>(R.id.button2)?.text?.toString() == activity.getString(R.string.payment_use_promotion) }
        tapShown(asked()!!.findViewById(R.id.button2))
        // The promo code dialog is the last shown dialog that has an edit field with the
        // platform's edit id.
        val promo = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(android.R.id.edit) != null } }
        waitFor { promo() != null }
        val window = promo()!!.window!!.decorView
        val found = hiddenOn("promo code", window)
        val heading = window.findViewById<TextView>(android.R.id.title)
        val field = window.findViewById<EditText>(android.R.id.edit)
        // The heading must end at or above the field's top, so the two do not overlap.
        assertTrue("heading at ${heading.top}-${heading.bottom}, field at ${field.top}", heading.bottom <= field.top)
        // Both lefts and the heading's top are measured within their parents. Values above zero
        // mean they are padded off the parent's edge.
        assertTrue("heading at ${heading.left},${heading.top}, field at ${field.left}", heading.left > 0 && heading.top > 0 && field.left > 0)
        assertEquals(found.joinToString("\n"), 0, found.size)
    }

    /**
     * The player's episodes button opens the seasons (title, Close beside it), a season its episodes;
     * the episode watched to its end fills its bar.
     */
    @Test
    fun theEpisodePickerShowsTheSeasonsAndTheSeasonsEpisodes() {
        // The player is built directly from PlayerActivityTest's intent for a series, with its own
        // member, not through the home.
        val player = Robolectric.buildActivity(PlayerActivity::class.java, PlayerActivityTest.playerIntent(
            "0911000936", "shown-views-6", "358dd0b3-2bc2-5279-aac0-e506ebf5d36c", "SERIES")).setup()
        val activity = player.get()
        // The wait holds until the series itself has loaded into the player.
        waitFor { activity.parentProgram != null }
        // The first episode (a 10 s clip) plays to its end, and the second one starts.
        waitFor { activity.currentProgram?.id == "a3f349d5-f31a-5fd7-8ac4-0d6e45b61a93" }
        // Opens the seasons picker. The wait below holds until its first season row is bound.
        activity.findViewById<View>(R.id.button_select_eps).performClick()
        waitFor { activity.seasonPicker?.seasonList?.findViewHolderForAdapterPosition(0) != null }
        val seasons = activity.seasonPicker!!
        // Made mutable so the episodes dialog's findings can be added later.
        val found = hiddenOn("seasons", seasons.requireDialog().window!!.decorView).toMutableList()
        // Close must start to the right of the title and begin above the season list.
        assertTrue(seasons.closeButton.left > seasons.titleView.right && seasons.closeButton.top < seasons.seasonList.top)

        // Opening the first season shows its episodes in a separate dialog fragment, found by
        // type.
        seasons.seasonList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val episodes = { activity.supportFragmentManager.fragments.filterIsInstance<PlayerEpisodesPickerDialogFragment>().firstOrNull() }
        waitFor { episodes()?.episodeList?.findViewHolderForAdapterPosition(0) != null }
        found += hiddenOn("episodes", episodes()!!.requireDialog().window!!.decorView)
        // The series' watch progress comes in its own answer, after the episodes may be bound.
        val bar = { episodes()!!.episodeList.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ProgressBar>(R.id.progress) }
        // Both the progress map and the shown bar are waited for, since the bar may be bound
        // before the progress arrives.
        waitFor { episodes()!!.episodeProgressMap.isNotEmpty() && bar()?.isShown == true }
        val watched = bar()!!
        // The player is torn down before the asserts, so a failing assert cannot leave it running.
        player.pause().stop().destroy()
        assertEquals(found.joinToString("\n"), 0, found.size)
        assertEquals(listOf(10, 10), listOf(watched.max, watched.progress)) // the episode's length, all of it watched
    }

    /**
     * A short drama's playing page shows its controls, not the next-episode countdown; the time clear of the
     * play/pause button; the speed button's dropdown rows of a touchable height, their words padded, the
     * chosen row's check shown.
     */
    @Test
    fun theShortDramaPageShowsItsControls() {
        // Lan signs in first, so the play request below runs as a signed-in member.
        PlayChainSetup.signIn("0911000935", "shown-views-5", "Lan")
        // The home loads the app's configuration, whose speeds the speed button offers.
        val home = HomeLauncher.launch()
        PlayChainSetup.onWifiWithDevice(home)
        // The wait holds until the app configuration with its play speed rates is cached, before
        // play is requested.
        waitFor { CommonCache.getInstance().getAppInitializedInfo()?.playSpeedRates != null }
        // The wait below holds until the request's value arrives, after which the home has started
        // the player activity.
        val result = PlayChainSetup.requestPlay(home, "daf9fcb3-c1a5-5eab-b634-2566996f7662", "SERIES")
        waitFor { result!!.value != null }
        // Robolectric only records started activities. This reads them in order until one is for
        // ShortDramaPlayerActivity, and throws NoSuchElementException if none is.
        val intent = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == ShortDramaPlayerActivity::class.java.name }
        // The recorded intent is then launched here by hand.
        val drama = Robolectric.buildActivity(ShortDramaPlayerActivity::class.java, intent).setup()
        // Holds until the player kit's underlying player reports that it is playing.
        waitFor { drama.get().mPlayerKit.playerKit?.player?.exoPlayer?.player?.isPlaying == true }
        // The page for the first item of the pager, which holds the controls.
        val page = drama.get().mediaPagerAdapter.getFragmentAt(0)!!.requireView()
        // The episode button's container being shown is taken as the sign that the controls are
        // up.
        waitFor { page.findViewById<View>(R.id.btnSelectEpisodeContainer).isShown }
        val found = hiddenOn("short drama", drama.get().window.decorView)
        assertFalse(page.findViewById<View>(R.id.btnCountdownNextEps).isShown)
        // Bounds are each view's layout box in its own parent's coordinates.
        val bounds = { id: Int -> page.findViewById<View>(id).run { Rect(left, top, right, bottom) } }
        assertFalse(Rect.intersects(bounds(R.id.currentTimeOfDuration), bounds(R.id.btnPlayPause)))

        // The wait holds until the speed button is shown and laid out, since tapShown needs a
        // size.
        val speed = drama.get().findViewById<View>(R.id.playbackSpeedBtnContainer)
        waitFor { speed.isShown && speed.width > 0 }
        tapShown(speed)
        val rows = drama.get().findViewById<RecyclerView>(R.id.playbackSpeedDropdown)
        // More than one row must be laid out before the rows are checked.
        waitFor { rows.isShown && rows.childCount > 1 }
        for (row in rows.children) {
            val check = row.findViewById<ImageView>(R.id.checkIcon)
            // Each row must be at least 48 dp high, which is 144 px at this density. Its text must
            // start right of the row's left edge, and a shown check must have a drawable.
            assertTrue(row.height >= 48 * row.resources.displayMetrics.density && row.findViewById<View>(R.id.speedText).left > 0 &&
                (!check.isShown || check.drawable != null))
        }
        // The player activity is torn down before the final assert.
        drama.pause().stop().destroy()
        assertEquals(found.joinToString("\n"), 0, found.size)
    }

    /**
     * A new playlist's editor shows its privacy label whole (measured as drawn); its add-videos sheet stands
     * high enough to show its lists, with no loading dialog over it once its candidates are in; a tap adds a
     * title, and the top row then shows the items bar in place of the big add button.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theAddVideosSheetShowsItsCandidates() {
        // Ping signs in first, so the editor below is opened for a signed-in member.
        PlayChainSetup.signIn("0911000934", "shown-views-4", "Ping")
        val activity = HomeLauncher.launch()
        // The editor opens with no playlist, which makes it a new one.
        SocialNavigation.navigateToPlaylistEditor(activity, PersonalPlaylistEditorFragmentArg(null, null), null)
        // The wait holds until the editor's first row, the top row with the add controls, is
        // bound.
        waitFor { (activity.getTopFragment() as? PlaylistEditorFragment)?.binding?.recyclerViewPlayList?.findViewHolderForAdapterPosition(0) != null }
        val editor = activity.getTopFragment() as PlaylistEditorFragment
        // The spinner's selection bolds and pads its label once laid out.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val spinner = editor.requireView().findViewById<Spinner>(R.id.spinnerPlaylistPrivacySetter)
        val privacy = spinner.selectedView as TextView
        // The label must end inside the spinner's right padding. Its measured text width must also
        // fit its width minus compound padding: text 200 px wide needs at least 200 px there.
        assertTrue("${privacy.text} is cut", privacy.right <= spinner.width - spinner.paddingRight &&
            privacy.paint.measureText(privacy.text.toString()) <= privacy.width - privacy.compoundPaddingLeft - privacy.compoundPaddingRight)
        // The top row is looked up again on each call, because the list may rebind it after items
        // change.
        val top = { editor.binding!!.recyclerViewPlayList.findViewHolderForAdapterPosition(0)!!.itemView }
        // The new playlist's top row shows the big add button; it opens the sheet.
        tapShown(top().findViewById(R.id.btnAdd))
        // The add-videos sheet is a child fragment of the editor with this tag.
        waitFor { editor.childFragmentManager.findFragmentByTag("PlaylistCandidateFragment")?.isAdded == true }
        val sheet = editor.childFragmentManager.findFragmentByTag("PlaylistCandidateFragment") as PlaylistCandidateFragment
        // Looks through the sheet's tab pages for the first recommended list that has items, and
        // returns null while none has.
        val candidates = { (editor.childFragmentManager.findFragmentByTag("PlaylistCandidateFragment") as PlaylistCandidateFragment).childFragmentManager.fragments.filterIsInstance<PlaylistCandidateTabContentFragment>()
            .firstNotNullOfOrNull { page -> page.view?.findViewById<RecyclerView>(R.id.recyclerViewRecommended)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } } }
        waitFor { candidates()?.findViewHolderForAdapterPosition(0) != null }
        val window = sheet.requireDialog().window!!.decorView
        val found = hiddenOn("add videos", window)
        // The sheet's view must be more than half the window's height.
        assertTrue(sheet.requireView().height > window.height / 2)
        // Any shown dialog with a DialogLayout view counts as the loading dialog.
        assertFalse("a loading dialog stays over the sheet", ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.DialogLayout) != null })

        // Tapping the first candidate adds that title to the editor's view model.
        tapShown(candidates()!!.findViewHolderForAdapterPosition(0)!!.itemView)
        waitFor { editor.viewModel.playlistItems.size == 1 }
        // Closing the sheet and idling a second lets the editor rebind its top row.
        sheet.dismiss()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // With a title in the list the top row shows the items bar instead; its add button opens the sheet.
        assertFalse("the big add button stays", top().findViewById<View>(R.id.btnAdd).isShown)
        // btnAddRight is the add button on the items bar. The sheet it opens is closed right away.
        tapShown(top().findViewById(R.id.btnAddRight))
        waitFor { editor.childFragmentManager.findFragmentByTag("PlaylistCandidateFragment")?.isAdded == true }
        (editor.childFragmentManager.findFragmentByTag("PlaylistCandidateFragment") as PlaylistCandidateFragment).dismiss()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The title closed by its X, the big add button is back.
        tapShown(editor.binding!!.recyclerViewPlayList.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.imageClose))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // With the list empty again, the big add button must be back.
        assertTrue("the items bar stays with no titles", top().findViewById<View>(R.id.btnAdd).isShown)
        // The sheet opened again shows the closed title unpicked, and one tap adds it back as a row.
        tapShown(top().findViewById(R.id.btnAdd))
        waitFor { editor.childFragmentManager.findFragmentByTag("PlaylistCandidateFragment")?.isAdded == true }
        // The candidates are waited for again, because the reopened sheet loads its pages anew.
        waitFor { candidates()?.findViewHolderForAdapterPosition(0) != null }
        val closed = candidates()!!.findViewHolderForAdapterPosition(0)!!.itemView
        // The title taken out must no longer show as picked in the sheet.
        assertFalse("the closed title stays picked", closed.findViewById<View>(R.id.imageAdd).isSelected)
        tapShown(closed)
        // One item in the editor's adapter means the tap added the title back.
        waitFor { editor.playlistItemAdapter!!.playlistItems.size == 1 }
        assertEquals(found.joinToString("\n"), 0, found.size)
    }

    /** The share reminder after a watch words its buttons; its create-and-share makes the playlist. */
    @Test
    fun theShareReminderShowsItsButtons() {
        // Lin signs in before the profile is loaded, so the loaded profile is Lin's.
        PlayChainSetup.signIn("0911000933", "shown-views-3", "Lin")
        // The member's own profile is loaded and waited for, before the reminder is posted.
        MyProfileCacheStore.getInstance().loadMe(null, false, true)
        waitFor { MyProfileCacheStore.getInstance().me != null }
        val activity = HomeLauncher.launch()
        // The reminder is started by posting its event for one title on the default EventBus.
        EventBus.getDefault().post(SocialShareReminderEvent("5644a450-911f-5977-9c30-ac5685f28066"))
        // The invite dialog is found by the tag of its class's simple name.
        val invite = { activity.supportFragmentManager.findFragmentByTag(SocialInvitePopUpDialog::class.java.simpleName) as? SocialInvitePopUpDialog }
        waitFor { invite()?.binding != null }
        val found = hiddenOn("share reminder", invite()!!.requireDialog().window!!.decorView)
        val binding = invite()!!.binding!!
        // The edit option must be shown with non-blank text.
        assertTrue(binding.edit.isShown && binding.edit.checkedTextView.text.isNotBlank())

        // Create-and-share must be shown before it is clicked.
        binding.createShare.also { assertTrue(it.isShown) }.performClick()
        // Success means the new-playlist share fragment shows an enabled share button.
        waitFor {
            val remind = activity.supportFragmentManager.findFragmentByTag("RemindShareNewPlaylistFragment") as? RemindShareNewPlaylistFragment
            remind?.binding?.buttonShare?.isShown == true && remind.binding!!.buttonShare.isEnabled
        }
        // Only the reminder's own findings are asserted. The later share screen is checked just
        // for its button.
        assertEquals(found.joinToString("\n"), 0, found.size)
    }

    /**
     * The home, side menu, my list, a movie page, a series page, the sign-in dialog and a playing
     * player are each checked in turn. All findings are asserted together at the end.
     */
    @Test
    fun theMainScreensShowTheirViewsOnScreen() {
        PlayChainSetup.signIn("0911000939", "shown-views-9", "Yun")
        val activity = HomeLauncher.launch()
        val root = activity.window.decorView
        val found = mutableListOf<String>()
        // check adds hiddenOn's findings for the home window by default, or for the given dialog
        // or activity window.
        fun check(screen: String, window: View = root) {
            found += hiddenOn(screen, window)
        }
        // The wait holds until the home's item list has more than one child.
        waitFor { activity.findViewById<ViewGroup>(R.id.home_item_list_container)?.childCount ?: 0 > 1 }
        check("home")
        // The orange indicator stands under the chosen tab: the fixed one where shown, else the chosen title's bar.
        val chosen = activity.findViewById<RecyclerView>(R.id.content_pool_selector).children
            .map { it.findViewById<TextView>(R.id.text) }.single { it.isSelected }
        val indicator = activity.findViewById<View>(R.id.content_pool_selector_indicator)
        // With the fixed indicator shown, barX is its middle on screen. Otherwise it is the chosen
        // tab's middle if the tab's bottom drawable has the indicator colour, and -1 if not, which
        // always fails the check.
        val barX = if (indicator.isShown) IntArray(2).also(indicator::getLocationOnScreen)[0] + indicator.width / 2
            else IntArray(2).also(chosen::getLocationOnScreen)[0] + (chosen.compoundDrawables[3]?.takeIf {
                (it.current as? GradientDrawable)?.color?.defaultColor == 0xFFF26F21.toInt() }?.let { chosen.width / 2 } ?: -1)
        val chosenX = IntArray(2).also(chosen::getLocationOnScreen)[0]
        // For a tab at x 300 that is 120 px wide, barX must fall in 300 to 419.
        if (barX !in chosenX until chosenX + chosen.width) found += "home: the tab indicator at x=$barX, the chosen tab at $chosenX-${chosenX + chosen.width}"

        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The drawer opens without animation, so it is already in place when checked.
        drawer.openDrawer(GravityCompat.START, false)
        check("side menu")
        drawer.closeDrawer(GravityCompat.START, false)

        // The wait holds until my list's fragment, first on its stack, has a view.
        activity.findViewById<View>(R.id.tabMyListIcon).performClick()
        waitFor { (activity.myListStack.firstOrNull() as? MyListFragment)?.view != null }
        check("my list")
        val history = activity.findViewById<View>(R.id.my_list_history_container)
        val historyEmpty = history.findViewById<TextView>(R.id.movie_list_empty)
        // Showing the heading's text as the empty message counts as a finding.
        if (historyEmpty.isShown && historyEmpty.text == history.findViewById<TextView>(R.id.movie_list_title).text) found += "my list: the empty watch history reads its heading"
        // Switches back to the feature tab, whose stack the item pages below are read from.
        activity.findViewById<View>(R.id.tabFeatureIcon).performClick()

        ItemPageNavigation.launchItemPageById(activity, "5644a450-911f-5977-9c30-ac5685f28066", null, null)
        // A movie page is ready once its play scenario is set.
        waitFor { (activity.featureStack.peek() as? GenericItemPageFragment)?.playScenario != null }
        check("movie page")

        ItemPageNavigation.launchItemPageById(activity, "be7b2415-cb2e-5a45-9dbb-7eaac2c19131", null, null)
        // A series page is ready once its episode list has items.
        waitFor { ((activity.featureStack.peek() as? GenericSeriesItemPageFragment)?.binding?.episodeList?.adapter?.itemCount ?: 0) > 0 }
        check("series page")

        SignInNavigation.navigateToSignIn(activity)
        val signIn = { activity.supportFragmentManager.findFragmentByTag(AccountFlowDialog::class.java.name) as AccountFlowDialog? }
        // The sign-in dialog is ready once its mobile number field is shown.
        waitFor { signIn()?.view?.findViewById<View>(R.id.et_mobile_number)?.isShown == true }
        // It is checked in its own dialog window, not the home's.
        check("sign-in dialog", signIn()!!.requireDialog().window!!.decorView)

        // A separate player activity plays a movie for another member, built straight from the
        // intent.
        val player = Robolectric.buildActivity(PlayerActivity::class.java, PlayerActivityTest.playerIntent(
            "0911000938", "shown-views-8", "5644a450-911f-5977-9c30-ac5685f28066", "MOVIE")).setup()
        // The player is checked only once it is playing.
        waitFor { player.get().isPlaying() }
        check("playing player", player.get().window.decorView)
        // The player activity is torn down before the final assert.
        player.pause().stop().destroy()

        assertEquals(found.joinToString("\n"), 0, found.size)
    }

    /** The plan page that a rental film's watch button opens: its header and plan cards, each card's price and buy button. */
    @Test
    fun thePlanPageShowsItsViewsOnScreen() {
        // Hao signs in before the home starts, so the film page below is opened for a signed-in
        // member.
        PlayChainSetup.signIn("0911000937", "shown-views-7", "Hao")
        // start returns the home's controller, which is needed below to deliver a new intent.
        val home = HomeLauncher.start()
        val activity = home.get()
        // The device is put on wifi with a device registered before the film page is opened.
        PlayChainSetup.onWifiWithDevice(activity)
        ItemPageNavigation.launchItemPageById(activity, "de8681b7-fd93-53f1-922a-ab6c40dd5069", null, null)
        val page = { activity.featureStack.peek() as? GenericItemPageFragment }
        // The watch area must be visible before its button is clicked.
        waitFor { page()?.playScenario != null && page()!!.watchNowArea.visibility == View.VISIBLE }
        page()!!.watchNowButton.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // The intent the watch button started is handed back to the home as a new intent for
        // MainActivity, which opens the payment dialog.
        home.newIntent(shadowOf(activity).nextStartedActivity.setClass(activity, MainActivity::class.java))
        val dialog = { activity.supportFragmentManager.findFragmentByTag(PaymentDialogFragment::class.java.name) as PaymentDialogFragment? }
        // The plan page is ready once the plan fragment inside the payment dialog has a view.
        waitFor { dialog()?.childFragmentManager?.findFragmentByTag(PaymentPlanTubePackageFragment::class.java.name)?.view != null }
        val found = hiddenOn("plan page", dialog()!!.requireDialog().window!!.decorView)
        assertEquals(found.joinToString("\n"), 0, found.size)
    }

    /** What [hidden] finds under [window] once the main looper has run, each line headed with [screen]. */
    private fun hiddenOn(screen: String, window: View): List<String> {
        // Two seconds of queued main-looper work run first, so layout and posted updates settle
        // before measuring.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val found = mutableListOf<String>()
        // The window rectangle starts at 0,0 with the root's size, because the walk places the
        // root at 0,0.
        hidden(window, 0, 0, Rect(0, 0, window.width, window.height), found)
        return found.map { "$screen: $it" }
    }

    /** Taps [view] as a member can: only when it is shown and has a size. */
    private fun tapShown(view: View?) {
        // The assert fails, naming the view, when it is null, not shown, or has no width or
        // height.
        assertTrue("$view is not shown", view != null && view.isShown && view.width > 0 && view.height > 0)
        view!!.performClick()
    }

    /** Opens the first shown of the side menu's [items] (under settings where they stand there). */
    private fun openFromSideMenu(activity: MainActivity, vararg items: Int) {
        // The drawer opens without animation. A second of looper time lets its items lay out.
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // When none of the items is shown in the drawer, settings is tapped to reveal the items
        // listed under it.
        if (items.none { activity.findViewById<View>(it)?.isShown == true }) tapShown(activity.findViewById(R.id.item_settings))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Taps the first shown item. If none is shown, it taps the first given one, which tapShown
        // then fails; with no items at all, items[0] throws.
        tapShown(activity.findViewById(items.firstOrNull { activity.findViewById<View>(it)?.isShown == true } ?: items[0]))
    }

    /** The profile's change-password page shows its title, fields and buttons; a tap on confirm changes the password. */
    @Test
    fun theChangePasswordPageShowsItsFieldsAndChangesThePassword() {
        // Lin signs in with the password that the change below starts from.
        PlayChainSetup.signIn("0911000940", "shown-views-10", "Lin")
        val activity = HomeLauncher.launch()
        // The wait below holds until the profile page's reset-password entry is shown.
        openFromSideMenu(activity, R.id.item_profile)
        waitFor { activity.findViewById<View>(R.id.resetPassword)?.isShown == true }
        tapShown(activity.findViewById(R.id.resetPassword))
        val page = { activity.supportFragmentManager.findFragmentByTag(ChangePasswordDialog::class.java.name) as ChangePasswordDialog? }
        waitFor { page()?.view != null }
        val window = page()!!.requireDialog().window!!.decorView
        val found = hiddenOn("change password", window).toMutableList()
        // These four are checked by size on their own, because hidden only reports TextViews and
        // ImageViews and the input layouts are neither.
        for (id in intArrayOf(R.id.tv_title, R.id.input_layout_current_password, R.id.input_layout_new_password, R.id.btn_confirm)) {
            val view = window.findViewById<View>(id)
            if (view.width == 0 || view.height == 0) found += "change password: ${view.resources.getResourceEntryName(id)} is ${view.width}x${view.height}"
        }
        assertEquals(found.joinToString("\n"), 0, found.size)

        // The current password is the one used to sign in. The new password differs from it.
        window.findViewById<EditText>(R.id.et_current_password).setText("shown-views-10")
        window.findViewById<EditText>(R.id.et_new_password).setText("shown-views-110")
        tapShown(window.findViewById(R.id.btn_confirm))
        // The page closing after confirm is taken as the change having succeeded.
        waitFor { page() == null }
    }

    /** The device page lists the other devices, each with its shown log-out link; a tap on it logs that device out. */
    @Test
    fun theDevicePageShowsEachDevicesLogOutLink() {
        // Kao signs in first, so the two devices below are made for this member.
        PlayChainSetup.signIn("0911000941", "shown-views-11", "Kao")
        val app = RuntimeEnvironment.getApplication()
        for (i in 1..2) {
            // Two more devices are made for the member, each with its own unique id, so the page
            // lists two others.
            val input = DeviceInput.Builder().name("Tablet $i").model("T$i").osVersion("35").uniqueId("shown-tablet-$i").build()
            // Each creation must report success through await.
            assertTrue(await { DeviceNotificationAPIService.createDevice(app, input) })
        }
        val activity = HomeLauncher.launch()
        openFromSideMenu(activity, R.id.item_device_manager)
        val list = { activity.findViewById<RecyclerView>(R.id.other_device_list) }
        // Both devices must be in the adapter and laid out as children.
        waitFor { list()?.adapter?.itemCount == 2 && list().childCount == 2 }
        val found = hiddenOn("device page", activity.window.decorView)
        assertEquals(found.joinToString("\n"), 0, found.size)

        // Logs out the first device and confirms with the alert's positive button.
        tapShown(list().getChildAt(0).findViewById(R.id.item_device_action))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // One device left means the log-out went through.
        waitFor { list().adapter?.itemCount == 1 }
    }

    /**
     * All plans, on a device with Play services: the payment method page shows its title, plan, methods (each radio
     * button beside its name) and Next; the web method's payment, reported failed, ends on the order confirmation,
     * which shows the result and its OK.
     */
    @Test
    @Config(shadows = [PlayServicesOnDevice::class])
    fun thePaymentMethodAndOrderConfirmationPagesShowTheirViews() {
        // Hsu signs in first, so the payment flow below runs as a signed-in member.
        PlayChainSetup.signIn("0911000942", "shown-views-12", "Hsu")
        val activity = HomeLauncher.launch()
        // The side menu shows one of the two all-plans entries, and whichever is shown is tapped.
        openFromSideMenu(activity, R.id.item_all_plan, R.id.button_all_plans)
        val dialog = { activity.supportFragmentManager.findFragmentByTag(PaymentDialogFragment::class.java.name) as PaymentDialogFragment? }
        // Each payment page is a child fragment of the payment dialog, found by its class name as
        // tag.
        val child = { tag: String -> dialog()?.childFragmentManager?.findFragmentByTag(tag) }
        val planTag = PaymentPlanTubePackageFragment::class.java.name
        waitFor { child(planTag)?.view != null }
        // The plan cards of the first package in the plan page.
        val cards = child(planTag)!!.requireView().findViewById<ViewGroup>(R.id.tubePackageContainer).getChildAt(0)
            .findViewById<ViewGroup>(R.id.planInfoList)
        // Picking the first plan card moves to the payment method page.
        tapShown(cards.getChildAt(0))
        val methodTag = PaymentMethodFragment::class.java.name
        waitFor { child(methodTag)?.view != null }
        val window = dialog()!!.requireDialog().window!!.decorView
        val found = hiddenOn("payment method", window).toMutableList()

        val methods = child(methodTag) as PaymentMethodFragment
        // The chosen plan's payment groups. Each group is one row of the method list.
        val groups = methods.pricePlan!!.paymentGroups!!
        val list = methods.requireView().findViewById<RecyclerView>(R.id.method_container)
        // The web method's row (card_carrier_billing) in its group's row: its radio button beside its name.
        val webGroup = groups.indexOfFirst { group -> group!!.methods!!.any { it!!.code == "WEB" } }
        val webTitle = groups[webGroup]!!.methods!!.first { it!!.code == "WEB" }!!.title
        val webRow = list.getChildAt(webGroup).findViewById<ViewGroup>(R.id.payment_method_containers).children
            .first { it.findViewById<TextView>(R.id.payment_method_title_group_title).text == webTitle }
        // The radio button of the row whose title matches the web method's title is tapped.
        tapShown(webRow.findViewById(R.id.payment_method_select_button))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Next opens the payment detail page with its web view.
        tapShown(methods.requireView().findViewById(R.id.next_button))
        val detailTag = PaymentDetailFragment::class.java.name
        waitFor { child(detailTag)?.view != null }
        // The current payment context's order id, used in the reported result.
        val orderId = dialog()!!.getPaymentManager().getCurrentContext()!!.orderId!!
        // The detail page's bridge is called as the web page would call it, reporting a failed
        // payment for this order.
        val web = child(detailTag)!!.requireView().findViewById<WebView>(R.id.payment_detail_web_view)
        (shadowOf(web).getJavascriptInterface("Android") as PaymentDetailFragment.PaymentJsBridge)
            .onPayResult("{\"status\":\"FAIL\",\"orderId\":\"$orderId\"}")
        val confirmTag = OrderConfirmFragment::class.java.name
        // The confirmation is ready once its order is set.
        waitFor { (child(confirmTag) as OrderConfirmFragment?)?.order != null }
        found += hiddenOn("order confirmation", window)
        assertEquals(found.joinToString("\n"), 0, found.size)
        // OK on the confirmation closes the whole payment dialog.
        tapShown(child(confirmTag)!!.requireView().findViewById(R.id.prefer_button))
        waitFor { dialog() == null }
    }

    /**
     * Where the backend offers Facebook alone, the sign-in's Facebook button shows its icon on the button's colour; with
     * Apple alone, the Apple button's icon and white label stand out from the button; with three options, their round
     * buttons stand in one row.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSignInsSocialButtonsShowTheirIconsAndWordsInOneRow() {
        // Sets the backend's social sign-in options, launches a home and opens sign-in. The wait
        // holds until the section's first button has a width.
        fun signInSection(vararg grants: String): ViewGroup {
            BackendServer.socialSignIn(grants.toList())
            val activity = HomeLauncher.launch()
            val section = { activity.supportFragmentManager.findFragmentByTag(AccountFlowDialog::class.java.name)
                ?.view?.findViewById<ViewGroup>(R.id.social_login_section) }
            // The options are reset to none even when the wait fails, so later launches see no
            // social options.
            try {
                SignInNavigation.navigateToSignIn(activity)
                waitFor { section()?.isShown == true && section()!!.childCount > 0 && section()!!.getChildAt(0).width > 0 }
            } finally {
                BackendServer.socialSignIn(emptyList())
            }
            return section()!!
        }
        // Draws the button into a bitmap of its size; a button with zero width or height makes
        // createBitmap throw.
        fun shot(button: View) = Bitmap.createBitmap(button.width, button.height, Bitmap.Config.ARGB_8888)
            .also { button.draw(Canvas(it)) }
        // A weighted brightness from 0 to 255: white gives (299+587+114)*255/1000 = 255, and black
        // gives 0.
        fun light(color: Int) = (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000

        // With Facebook alone, the section's first child is its button.
        val button = signInSection("social_facebook").getChildAt(0)
        val icon = button.findViewById<View>(R.id.iv_social_icon)
        // One pixel halfway between the button's left edge and the icon is compared with the
        // icon's centre, both at the icon's middle height. A difference means the icon stands out
        // from the fill.
        val middle = (icon.top + icon.bottom) / 2
        val facebook = shot(button)
        assertNotEquals(facebook.getPixel(icon.left / 2, middle), facebook.getPixel((icon.left + icon.right) / 2, middle))

        val apple = signInSection("social_apple").getChildAt(0)
        val appleIcon = apple.findViewById<View>(R.id.iv_social_icon)
        val appleShot = shot(apple)
        // The fill is sampled left of the icon, halfway to the button's edge.
        val fill = appleShot.getPixel(appleIcon.left / 2, (appleIcon.top + appleIcon.bottom) / 2)
        val iconMiddle = appleShot.getPixel((appleIcon.left + appleIcon.right) / 2, (appleIcon.top + appleIcon.bottom) / 2)
        val label = apple.findViewById<TextView>(R.id.tv_social_label).currentTextColor
        // Brightness must differ by more than 100. A white label on black fill differs by 255 and
        // passes; mid greys do not.
        assertTrue("Apple's label ${Integer.toHexString(label)} on ${Integer.toHexString(fill)}", abs(light(label) - light(fill)) > 100)
        assertTrue("Apple's icon ${Integer.toHexString(iconMiddle)} on ${Integer.toHexString(fill)}", abs(light(iconMiddle) - light(fill)) > 100)

        // With three options, all three must sit in one row.
        val row = signInSection("social_google", "social_facebook", "social_apple")
        assertEquals(3, row.childCount)
        (1 until 3).forEach { i ->
            assertEquals("option $i's top", row.getChildAt(0).top, row.getChildAt(i).top)
            assertTrue("option $i stands right of the one before", row.getChildAt(i).left >= row.getChildAt(i - 1).right)
        }
    }

    /**
     * A member whose line has the telco pass is welcomed on the home: a panel (not the bare window) holds the
     * message, off the window's edge and worded whole, and an OK button of button height; OK closes it.
     */
    @Test
    fun theTelcoPassWelcomeIsAPanelWithItsWordsAndOk() {
        // The territory is set to TW, and the member's line is given the telco pass, before the
        // home launches.
        RecordTool.setTerritoryIsoCode("TW")
        PlayChainSetup.onTelecomNetwork("0911000950", hamiPass = true)
        val activity = HomeLauncher.launch()
        val welcome = { activity.supportFragmentManager.findFragmentByTag(HamiReminderDialog::class.java.name) as HamiReminderDialog? }
        // The line's pass is cleared in finally, even when the welcome never shows.
        try {
            PlayChainSetup.signIn("0911000950", "shown-views-50", "Lin")
            // Posting the login event with the loaded profile is what prompts the welcome.
            EventBus.getDefault().post(LoginWithMeEvent(MyProfileCacheStore.getInstance().me))
            waitFor { welcome()?.view != null }
        } finally {
            BackendServer.telecomLine(null, false)
        }
        val window = welcome()!!.requireDialog().window!!.decorView
        val found = hiddenOn("telco pass welcome", window)
        // The message and OK are found by the platform's text1 and button1 ids.
        val message = window.findViewById<TextView>(android.R.id.text1)
        val ok = window.findViewById<TextView>(android.R.id.button1)
        val at = IntArray(2).also { message.getLocationInWindow(it) }
        // Walks up from the message's parent to just below the content view and takes the first
        // ancestor with a background as the panel. It is null if none has one.
        val panel = generateSequence(message.parent as View) { it.parent as? View }.takeWhile { it.id != android.R.id.content }
            .firstOrNull { it.background != null }
        // Requires the panel to hold OK and the message to sit off the window's top-left edge. The
        // text must contain no '%' and no whitespace before a full stop, and OK must have a
        // background and be at least 48 dp, 144 px here.
        assertTrue("${message.text} at ${at.toList()}, panel $panel, OK ${ok.height} px",
            panel != null && panel.findViewById<View>(android.R.id.button1) === ok && at[0] > 0 && at[1] > 0 &&
                !Regex("%|\\s[.]").containsMatchIn(message.text) && ok.background != null && ok.height >= 48 * ok.resources.displayMetrics.density)
        assertEquals(found.joinToString("\n"), 0, found.size)
        // OK must close the welcome.
        tapShown(ok)
        waitFor { welcome() == null }
    }

    /**
     * A member's live chat shows the channel's three recommended stickers side by side; a touch on the input
     * opens the chat full screen from the window's top, its first message's name and time shown (the tabs' words
     * measured as drawn) and the stickers hidden; a touch off the input leaves the full screen, the stickers back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLiveChatShowsItsStickersAndItsFullScreenFromTheTop() {
        // Eva signs in first, so the chat below belongs to this member.
        PlayChainSetup.signIn("0911000951", "shown-views-51", "Eva")
        // The cached configuration is kept, so the wait below can tell when a new one replaces it.
        val earlier = CommonCache.getInstance().getAppInitializedInfo()
        val home = HomeLauncher.launch()
        PlayChainSetup.onWifiWithDevice(home)
        waitFor { CommonCache.getInstance().getAppInitializedInfo().let { it != null && it !== earlier } }
        // Opening the channel starts the live player activity, found among the started intents and
        // launched here by hand.
        LiveTVNavigation.navigateToChannelPlayer(home, "channel-news", null)
        val intent = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == LiveTVPlayerActivity::class.java.name }
        val page = Robolectric.buildActivity(LiveTVPlayerActivity::class.java, intent).setup()
        // Tab 1 is the tab whose content holds the chat section read below.
        tapShown(page.get().binding.layoutPortrait.tabLayout.getTabAt(1)!!.view)
        val chat = { page.get().chatRoomSection()!!.getBinding() }
        // Waits for three recommended stickers, some of them laid out, and at least one message
        // laid out.
        waitFor { chat().stickersRecommendationView.adapter?.itemCount == 3 && chat().stickersRecommendationView.childCount > 0 &&
            chat().recyclerView.childCount > 0 }
        val strip = chat().stickersRecommendationView
        // All three stickers must be shown and end within the strip's width.
        assertTrue(strip.childCount == 3 && strip.children.all { it.isShown && it.right <= strip.width })

        val time = SystemClock.uptimeMillis()
        // A down then an up at 10,10 on the input, sharing one time, act as a touch on it.
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            chat().chatInput.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 10f, 10f, 0))
        }
        waitFor { page.get().playerViewModel.isFullscreen() }
        // Made mutable so the findings below can be added.
        val found = hiddenOn("full-screen chat", page.get().window.decorView).toMutableList()
        val first = chat().recyclerView.getChildAt(0)
        for (id in intArrayOf(R.id.textUser, R.id.textTimeStamp)) {
            // A negative window y means the view lies above the window's top.
            val at = IntArray(2).also { first.findViewById<View>(id).getLocationInWindow(it) }
            if (at[1] < 0) found += "full-screen chat: ${first.resources.getResourceEntryName(id)} lies at ${at[1]}, above the window"
        }
        if (strip.isShown) found += "full-screen chat: the recommended stickers stay over the input"
        // The same touch at 10,10 on the window's root view acts as a touch off the input.
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            page.get().window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 10f, 10f, 0))
        }
        waitFor { !page.get().playerViewModel.isFullscreen() }
        // One more second lets the stickers return after leaving full screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        if (!strip.isShown) found += "chat off full screen: the recommended stickers are not back"
        // The live player activity is torn down before the final assert.
        page.pause().stop().destroy()
        assertEquals(found.joinToString("\n"), 0, found.size)
    }
}
