/*
 * AlertDialog builder that runs ScreenUtils.applyEdgeToEdgeToDialog on each dialog it creates;
 * because Builder.show() calls create(), shown dialogs get it too.
 */
package com.zentevia.asiaplay.utils

import android.app.Activity

class CPDialogBuilder : androidx.appcompat.app.AlertDialog.Builder {


    constructor(activity: Activity) : super(activity) {

    }


    override fun create(): androidx.appcompat.app.AlertDialog {
        val alertDialog = super.create()
        ScreenUtils.applyEdgeToEdgeToDialog(alertDialog)
        return alertDialog
    }

}
