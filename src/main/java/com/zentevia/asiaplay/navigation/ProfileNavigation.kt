/*
 * Opens the change-password dialog over a fragment activity.
 */
package com.zentevia.asiaplay.navigation

import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.accountflow.ui.ChangePasswordDialog

object ProfileNavigation {

  /**
   * Show [ChangePasswordDialog]
   */
  @JvmStatic
  fun showChangePasswordDialog(activity: FragmentActivity?): ChangePasswordDialog? {
    // Without an activity, no dialog is created.
    if (activity == null) {
      return null
    }
    // Makes a new dialog on each call, uses its class name as the tag, and returns it.
    return ChangePasswordDialog().also { changePasswordDialog ->
      changePasswordDialog.showWithTag(activity, ChangePasswordDialog::class.java.name)
    }
  }
}
