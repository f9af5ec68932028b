package com.zentevia.asiaplay.cast

import android.content.DialogInterface
import android.media.MediaRouter
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.CastActivity
import com.zentevia.asiaplay.activity.PlayerActivity
import com.zentevia.asiaplay.activity.PlayerActivityTest
import com.zentevia.asiaplay.event.LogoutByOtherDeviceEvent
import com.zentevia.asiaplay.fragment.GenericItemPageFragment
import com.zentevia.asiaplay.mediarequest.ProcedureEndListener
import com.zentevia.asiaplay.mediarequest.RequestMediaExecutionResultInfo
import com.zentevia.asiaplay.mediarequest.RequestMediaProgramHelper
import com.zentevia.asiaplay.mediarequest.handler.RequestMediaCompleteType
import com.zentevia.asiaplay.navigation.ItemPageNavigation
import com.zentevia.asiaplay.player.PayAndPlayerHelper
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import com.zentevia.asiaplay.tool.RecordTool
import com.zentevia.streaming.castkit.CastKit
import com.zentevia.streaming.castkit.PlayCastRequest
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Casting with the served Cast framework, which finds no device here (Play services are absent):
 * the item page's cast button opens the route chooser, which finds none; a cast request still goes
 * through the play gate, which stops a title to be paid for at the payment and hands a playable one
 * to the cast screen, which shows it (the Cast framework, not loaded, gives that screen no session).
 */
@RunWith(RobolectricTestRunner::class)
class CastTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()

        /** Runs the play gate as a cast request (the chain PaymentControl builds while a session is connected). */
        fun castRequest(activity: FragmentActivity, id: String, type: String): AtomicReference<RequestMediaExecutionResultInfo?> {
            val result = AtomicReference<RequestMediaExecutionResultInfo?>()
            RequestMediaProgramHelper(activity, true, RecordTool.getUserAccountId(), false, true)
                .setCasting(true)
                .setEndListener(object : ProcedureEndListener {
                    override fun onProcedureEnd(resultInfo: RequestMediaExecutionResultInfo?) = result.set(resultInfo)
                })
                .playWithWatchNow(id, type, null, false)
            return result
        }
    }

    @Test
    fun theItemPageCastButtonFindsNoDevice() {
        // Robolectric resets the platform media router between tests, while the androidx router (kept
        // for the process) still reaches it: this test's application makes it again.
        RuntimeEnvironment.getApplication().getSystemService(MediaRouter::class.java)
        val activity = HomeLauncher.launch()
        waitFor { activity.featureStack.isNotEmpty() && activity.featureStack.peek().view != null }
        ItemPageNavigation.launchItemPageById(activity, "5644a450-911f-5977-9c30-ac5685f28066", null, null)
        waitFor { (activity.featureStack.peek() as? GenericItemPageFragment)?.view != null }
        val button = activity.featureStack.peek().requireView().findViewById<MediaRouteButton>(R.id.routeButton)
        assertEquals(View.VISIBLE, button.visibility)

        button.performClick()
        val chooser = { activity.supportFragmentManager.fragments.filterIsInstance<MediaRouteChooserDialogFragment>().firstOrNull()?.dialog }
        waitFor { chooser()?.isShowing == true }
        // After its search the chooser tells the member that no device was found on this network.
        val shown = { shownTexts(chooser()!!.window!!.decorView) }
        waitFor { shown().any { it.startsWith("Make sure the other device is on the same Wi-Fi network") } }
    }

    @Test
    fun aCastRequestForATitleToBePaidForStopsAtThePayment() {
        PlayChainSetup.signIn("0955661801", "river-city-18", "Wen")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val result = castRequest(activity, "be7b2415-cb2e-5a45-9dbb-7eaac2c19131", "SERIES")

        val asked = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        waitFor { asked() != null }
        asked()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { result.get() != null }

        assertEquals(RequestMediaCompleteType.PAYMENT_LAUNCH, result.get()!!.completeType)
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertEquals(listOf("com.zentevia.asiaplay.action.SHOW_PAY_PAGE"), started.map { it.action })
    }

    @Test
    fun aCastRequestForAPlayableTitleOpensTheCastScreen() {
        PlayChainSetup.signIn("0955661802", "paper-kites-18", "Wen")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val result = castRequest(activity, "5644a450-911f-5977-9c30-ac5685f28066", "MOVIE")
        waitFor { result.get() != null }

        assertEquals(RequestMediaCompleteType.AVAILABLE_TO_PLAY, result.get()!!.completeType)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PayAndPlayerHelper.CAST_ACTIVITY, started.component!!.className)
        assertEquals("5644a450-911f-5977-9c30-ac5685f28066", started.getStringExtra("extra_program_id"))
        assertEquals("premium", started.getStringExtra("cast_resource_watch_type"))

        // The cast screen opens on the title; with no session it only shows it.
        val screen = Robolectric.buildActivity(CastActivity::class.java, started).setup()
        val title = screen.get().findViewById<TextView>(R.id.title)
        waitFor { title.text.isNotEmpty() }
        assertEquals("紙風箏", title.text.toString())

        // Signed out by another device meanwhile: cancelling the notice closes the cast screen.
        EventBus.getDefault().post(LogoutByOtherDeviceEvent())
        val notice = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        waitFor { notice() != null }
        notice()!!.onBackPressed()
        waitFor { screen.get().isFinishing }
        screen.pause().stop().destroy()
    }

    /** An episode cast from the player: the cast screen's episodes button opens the seasons at the episode's, marked. */
    @Test
    fun aCastEpisodesPickerOpensAtItsSeason() {
        val intent = PlayerActivityTest.playerIntent("0911000993", "tea-house-93", "358dd0b3-2bc2-5279-aac0-e506ebf5d36c", "SERIES")
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        waitFor { player.get().currentProgram != null }
        PlayerActivity.CastSessionListener().apply { activityRef = WeakReference(player.get()) }
            .onConnectStatusChanged("onApplicationConnected")
        val started = shadowOf(player.get()).nextStartedActivity
        player.pause().stop().destroy()
        val screen = Robolectric.buildActivity(CastActivity::class.java, started)
        screen.get().castManager = RecordingCastKit.make()
        screen.setup()
        waitFor { screen.get().seriesProgram != null }

        screen.get().findViewById<View>(R.id.button_select_eps).performClick()
        waitFor { screen.get().seasonPickerFragment?.seasonList?.findViewHolderForAdapterPosition(0) != null }
        assertTrue(screen.get().seasonPickerFragment!!.seasonList.findViewHolderForAdapterPosition(0)!!.itemView.isSelected) // Season 1
    }

    /**
     * The player hands a connected cast session its position: the cast screen asks the cast kit to
     * load the title from there (in milliseconds, as CastKit.loadMedia takes it).
     */
    @Test
    fun aCastFromThePlayerStartsWhereThePlayerWas() {
        val intent = PlayerActivityTest.playerIntent("0955661803", "paper-kites-19", "5644a450-911f-5977-9c30-ac5685f28066", "MOVIE")
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        waitFor { player.get().currentProgram != null }
        // The player has played the title to 7 s (its progress ticks record the position so).
        player.get().currentPositionMs = 7000
        // The session's connection reaches the player through its CastKit listener.
        PlayerActivity.CastSessionListener().apply { activityRef = WeakReference(player.get()) }
            .onConnectStatusChanged("onApplicationConnected")
        val started = shadowOf(player.get()).nextStartedActivity
        player.pause().stop().destroy()
        assertEquals(PayAndPlayerHelper.CAST_ACTIVITY, started.component!!.className)

        val kit = RecordingCastKit.make()
        val screen = Robolectric.buildActivity(CastActivity::class.java, started)
        screen.get().castManager = kit
        screen.setup()
        // The screen loads the title, then asks for the load a second later.
        waitFor { kit.loads.isNotEmpty() }
        val load = kit.loads.single()
        assertEquals("5644a450-911f-5977-9c30-ac5685f28066", load.videoId)
        assertEquals(7000, load.position)
    }

    /**
     * A cast kit with a session that loads nothing (the Cast framework, needed to make one, is not
     * loaded here): it keeps the load requests it is given.
     */
    class RecordingCastKit : CastKit(RuntimeEnvironment.getApplication(), false) {
        lateinit var loads: MutableList<PlayCastRequest>

        override fun playVideo(request: PlayCastRequest) {
            loads.add(request)
        }

        override fun resumeSession() {}

        companion object {
            /** Made without CastKit's constructor, which needs the Cast framework; its lists and handler as it sets them. */
            fun make(): RecordingCastKit {
                val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
                val kit = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, RecordingCastKit::class.java) as RecordingCastKit
                for (field in CastKit::class.java.declaredFields) {
                    field.isAccessible = true
                    when (field.type) {
                        CopyOnWriteArrayList::class.java -> field.set(kit, CopyOnWriteArrayList<Any>())
                        Handler::class.java -> field.set(kit, Handler(Looper.getMainLooper()))
                    }
                }
                kit.loads = CopyOnWriteArrayList()
                return kit
            }
        }
    }

    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
