/*
 * Hosts GroupManagementFragment in a bare FragmentActivity and checks what it shows for the
 * signed-in member's group state on the local backend. Most tests sign up and sign in a new phone
 * number, so no group from another test is seen. Each test commits the fragment with commitNow so
 * its view exists at once, then waits on the main looper for the load to show the empty, member or
 * error page. Dialogs are read through ShadowDialog, and the share through the activity's next
 * started intent.
 */
package com.zentevia.asiaplay.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.api.GroupManagementApiHelper
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.cloud.GenericAPIError
import com.zentevia.asiaplay.cloud.model.GroupInvitationInfo
import com.zentevia.asiaplay.cloud.model.GroupManagementInfo
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait
import com.zentevia.asiaplay.testing.texts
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
 * The group-plan page (side menu): a member in no group, loaded from the stand-in backend, gets the
 * empty page that offers a plan instead of a member list; a family plan's owner invites members, and
 * a member leaves.
 */
@RunWith(RobolectricTestRunner::class)
class GroupManagementFragmentTest {

    @Test
    fun memberWithoutGroupIsOfferedAPlan() {
        // A new account with no plan and no invitation belongs to no group, which leads to the
        // empty page.
        LocalBackend.signUpAndSignIn("0911000321", "harbour-bell-21", "Lin")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = GroupManagementFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        val title = view.findViewById<TextView>(R.id.empty_title)

        // The empty title stays blank until the group load has finished, so its text is the signal
        // that the page has chosen its state.
        MainLooperWait.waitFor { title.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.Group_manage_empty_title), title.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.empty_page).visibility)
        // The empty page replaces the member list; the member list is GONE and the see-more button
        // offering a plan is visible.
        assertEquals(View.GONE, view.findViewById<View>(R.id.members_page).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.empty_see_more_btn).visibility)
    }

    /** The group cannot be loaded (the network fails): the page shows its error page, not a blank one. */
    @Test
    fun aFailedLoadShowsTheErrorPage() {
        // The activity and fragment are created inside the unreachable block, so the fragment's
        // first load runs while the backend cannot be reached and fails.
        LocalBackend.unreachable {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val fragment = GroupManagementFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val errorPage = fragment.requireView().findViewById<View>(R.id.error_page)
            MainLooperWait.waitFor { errorPage.visibility == View.VISIBLE }
        }
    }

    /** A family plan's owner taps invite: the dialog tells how long the invitation lasts and shares its message. */
    @Test
    fun theOwnersInviteSharesTheInvitation() {
        LocalBackend.signUpAndSignIn("0911000322", "harbour-bell-22", "Tsai")
        // The owner's own state: a family plan bought elsewhere.
        BackendServer.activePlan("0911000322", "plan-family")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = GroupManagementFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val invite = fragment.requireView().findViewById<View>(R.id.members_invite)
        MainLooperWait.waitFor { invite.visibility == View.VISIBLE }

        invite.performClick()
        // getLatestDialog is the most recent dialog created; the wait also needs it to be showing
        // before its views are read.
        MainLooperWait.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The expected message is the days-left string formatted with "1", so the new invitation
        // must have one day left.
        assertEquals(activity.getString(R.string.Group_organizer_start_inviting_msg1_expired_hint_daysleft, "1"),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button starts the share; idling runs any work it posted before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The share goes out as a chooser, whose started intent carries the actual send intent
        // under EXTRA_INTENT; that inner intent's EXTRA_TEXT holds the message.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The backreference needs the code in the link and the one after "Code:" to be the same
        // word. For example, "/tw/invite/AB12 (Code: AB12)" matches, but "(Code: XY9)" in place of
        // the last part does not.
        assertTrue(Regex("Tsai invites you to share a group plan: http\\S+/tw/invite/(\\w+) \\(Code: \\1\\)")
            .matches(shared.getStringExtra(Intent.EXTRA_TEXT)!!))
    }

    /** A member of a family plan leaves it from the group page: the page says so and the backend has them out. */
    @Test
    fun aMemberLeavesTheGroup() {
        val app = RuntimeEnvironment.getApplication()
        // Setup only: an owner's family plan, and a member who joined it with its invitation.
        LocalBackend.signUpAndSignIn("0911000323", "harbour-bell-23", "Tsai")
        BackendServer.activePlan("0911000323", "plan-family")
        // The invitation is fetched while the owner is still signed in, so its code belongs to the
        // owner's group.
        var invitation: GroupInvitationInfo? = null
        GroupManagementApiHelper.getGroupInvitation(app, object : GroupManagementApiHelper.GroupInvitationInfoCallback {
            override fun onSuccess(data: GroupInvitationInfo?) { invitation = data }
            override fun onError(error: GenericAPIError) = throw AssertionError(error.errorCode)
        })
        MainLooperWait.waitFor { invitation != null }
        // Signing up and in as the member replaces the owner's session, so joinMainGroup below
        // runs as the member.
        LocalBackend.signUpAndSignIn("0911000324", "harbour-bell-24", "Lin")
        var group: GroupManagementInfo? = null
        // One callback serves both the join and the later member query, each writing its answer
        // into group.
        val seen = object : GroupManagementApiHelper.GroupManagementInfoCallback {
            override fun onSuccess(data: GroupManagementInfo?) { group = data }
            override fun onError(error: GenericAPIError) = throw AssertionError(error.errorCode)
        }
        GroupManagementApiHelper.joinMainGroup(app, invitation!!.code, seen)
        MainLooperWait.waitFor { group != null }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = GroupManagementFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val leave = fragment.requireView().findViewById<TextView>(R.id.member_leave_button)
        // isShown is true only when the button and all its ancestors are visible, so this waits
        // until the loaded page shows the member's view.
        MainLooperWait.waitFor { leave.isShown }
        leave.performClick()

        MainLooperWait.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertTrue(app.getString(R.string.Group_member_leave_success_title) in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        // Clearing group makes the next wait depend on a fresh answer, not the join's answer left
        // over from setup.
        group = null
        GroupManagementApiHelper.getGroupMembers(app, callback = seen)
        MainLooperWait.waitFor { group != null }
        // The query runs as the member who just left, so the group it gets back has no members.
        assertEquals(0, group!!.members.size)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }
}
