/*
 * Opens invitation links in MainActivity through a VIEW intent and checks the invitation page and
 * the dialogs the local backend's answer leads to. The helpers share one application context.
 * openLink builds and resumes the activity, and shownDialogTitled finds a showing AlertDialog by a
 * title string in its views. ownersInvitationLink sets a family plan and reads the share link as
 * whoever is signed in. In the join test, the order of sign-ins decides roles: the owner signs in
 * and fetches the link, then the member signs in before the link is opened.
 */
package com.zentevia.asiaplay.fragment

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.api.GroupManagementApiHelper
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.cloud.GenericAPIError
import com.zentevia.asiaplay.cloud.model.GroupInvitationInfo
import com.zentevia.asiaplay.cloud.model.GroupManagementInfo
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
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
import org.robolectric.shadows.ShadowDialog

/**
 * A group plan's invitation link opened in the app: MainActivity shows the invitation page, a
 * signed-in member joins the group with the link's code, and the stand-in backend's answer decides
 * the dialog the member sees.
 */
@RunWith(RobolectricTestRunner::class)
class GroupInvitationFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun openLink(url: String): MainActivity {
        // setClass points the VIEW intent straight at MainActivity, so the activity gets the
        // link's URI in its starting intent without intent resolution.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .setClass(app, MainActivity::class.java)
        return Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
    }

    /**
     * Only AlertDialogs still showing count, so a dialog dismissed earlier is skipped. A null
     * result means none with that title is up yet, which suits the polling in waitFor.
     */
    private fun shownDialogTitled(title: Int): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .firstOrNull { it.isShowing && app.getString(title) in texts(it.window!!.decorView) }

    /** Setup only: the owner's family plan (the owner's own state, a plan bought elsewhere) and the invitation link its message shares. */
    private fun ownersInvitationLink(ownerPhone: String): String {
        // The plan is set directly on the backend for the given phone. The invitation request
        // below runs as the member signed in at the time, so the caller must have signed in the
        // owner first.
        BackendServer.activePlan(ownerPhone, "plan-family")
        var invitation: GroupInvitationInfo? = null
        GroupManagementApiHelper.getGroupInvitation(app, object : GroupManagementApiHelper.GroupInvitationInfoCallback {
            override fun onSuccess(data: GroupInvitationInfo?) { invitation = data }
            // An error answer throws an AssertionError carrying the backend's error code, in place
            // of leaving invitation null.
            override fun onError(error: GenericAPIError) = throw AssertionError(error.errorCode)
        })
        waitFor { invitation != null }
        // The link is cut out of the share message: the run of non-space characters that ends in
        // /invite/ followed by this invitation's code.
        return Regex("\\S+/invite/" + invitation!!.code).find(invitation!!.message)!!.value
    }

    @Test
    fun aSignedInMemberOpeningTheInvitationLinkJoinsTheGroupOnce() {
        PlayChainSetup.signIn("0911000941", "plum-gate-41", "Owner")
        val link = ownersInvitationLink("0911000941")
        // Signing in the member replaces the owner's session, so the link below is opened as the
        // member.
        PlayChainSetup.signIn("0911000942", "plum-gate-42", "Member")

        val activity = openLink(link)
        waitFor { activity.getTopFragment() is GroupInvitationFragment }
        // The test taps nothing before this dialog, so the page is expected to send the join by
        // itself once it opens for a signed-in member.
        waitFor { shownDialogTitled(R.string.Group_join_success_title) != null }
        // Confirming the success dialog closes the invitation page.
        val page = activity.getTopFragment() as GroupInvitationFragment
        shownDialogTitled(R.string.Group_join_success_title)!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waiting for isAdded to turn false checks that the positive button removes the invitation
        // page, not just the dialog.
        waitFor { !page.isAdded }

        // The backend now has the member in the owner's group.
        var group: GroupManagementInfo? = null
        GroupManagementApiHelper.getGroupMembers(app, callback = object : GroupManagementApiHelper.GroupManagementInfoCallback {
            override fun onSuccess(data: GroupManagementInfo?) { group = data }
            override fun onError(error: GenericAPIError) = throw AssertionError(error.errorCode)
        })
        waitFor { group != null }
        // Only one member joined, so the count of two is the owner and that member.
        assertEquals(2, group!!.members.size)

        // The same link again: a member already in a group is told so.
        openLink(link)
        // Opening the same link a second time as the same member brings the already-joined dialog,
        // not a second join success.
        waitFor { shownDialogTitled(R.string.Group_been_joined_title) != null }
    }

    @Test
    fun anInvitationCodeTheBackendDoesNotKnowShowsTheJoinFailedDialog() {
        PlayChainSetup.signIn("0911000943", "plum-gate-43", "Guest")
        // The backend has no invitation with this code, so the join fails. The dialog's message
        // must equal the first failure message string.
        openLink("https://www.example.com/tw/invite/NOSUCHCODE")
        waitFor { shownDialogTitled(R.string.Group_join_failed_title) != null }
        val message = shownDialogTitled(R.string.Group_join_failed_title)!!.findViewById<TextView>(android.R.id.message)
        assertEquals(app.getString(R.string.Group_join_failed_msg1), message!!.text.toString())
    }

    @Test
    fun aSignedOutVisitorGetsThePageAskingToSignInToConfirm() {
        // The test signs no one in, and the page's next button is expected to ask for sign-in
        // rather than join.
        val activity = openLink("https://www.example.com/tw/invite/ANYCODE")
        // The safe cast and the view check both wait: the top fragment may not yet be the
        // invitation page, and its view may not yet exist.
        waitFor { (activity.getTopFragment() as? GroupInvitationFragment)?.view != null }
        val page = activity.getTopFragment()!!.requireView()
        assertEquals(app.getString(R.string.Group_received_invites_logintoconfirm),
            page.findViewById<TextView>(R.id.group_invitation_next_button).text.toString())
        val shown = texts(page)
        assertTrue(app.getString(R.string.Group_received_invites_page_title) in shown)
        assertTrue(app.getString(R.string.Group_received_invites_hint1) in shown && app.getString(R.string.Group_received_invites_hint2) in shown)
    }
}
