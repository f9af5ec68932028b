package com.zentevia.asiaplay.navigation

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.dialog.WelcomeSignUpLoginDialog

object SignInNavigation {

    @JvmStatic
    fun launchSignIn(activity: FragmentActivity?): Boolean {
        return navigateToSignIn(activity)
    }

    /**
     * If the current activity is MainActivity, then just launch WelcomeSignUpLoginDialog.
     * Else, we should route to a new page for sign in.
     */
    @JvmStatic
    fun navigateToSignIn(fragmentActivity: FragmentActivity?, pendingIntent: Intent? = null): Boolean {
        // A null activity opens nothing and returns false; every other path returns true.
        if (fragmentActivity == null) return false

        // MainActivity hosts the dialog itself; a null pendingIntent is stored as a null
        // parcelable.
        if (fragmentActivity is MainActivity) {
            val cpDialog = WelcomeSignUpLoginDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(WelcomeSignUpLoginDialog.pendingIntentKey(), pendingIntent)
                }
            }
            cpDialog.showDialog(fragmentActivity, WelcomeSignUpLoginDialog::class.java.simpleName)
        } else {
            // Other activities start whatever screen handles this action; CLEAR_TOP brings back an
            // existing instance in the task and clears the activities above it.
            val intent = Intent("com.zentevia.asiaplay.action.REGISTER")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            fragmentActivity.startActivity(intent)
        }
        return true
    }
}
