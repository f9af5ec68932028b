/*
 * Rounds millisecond values down to whole seconds and shows an error dialog for a failed cast
 * message. showErrorDialog picks one of two dialogs by the message's error code. Each dialog's
 * button routes through its own dismiss helper.
 */
package com.zentevia.asiaplay.cast

import android.app.Activity
import android.content.DialogInterface
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.model.cast.CastRemoteMessage
import unnamed.ActivityAlertDialogBuilder
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.floor

object CastHelper {
    val tag: String = CastHelper::class.java.simpleName

    /**
     * Rounds down to a whole second, so 2500 gives 2000 and -1500 gives -2000.
     */
    @JvmStatic
    fun floorToSecond(value: Int): Int {
        return (floor(value / 1000.0) * 1000).toInt()
    }

    @JvmStatic
    fun showErrorDialog(activity: Activity, castMessage: CastRemoteMessage.CastMessage?) {
        CPLog.v(tag, "showErrorDialog message.code" + castMessage?.code)
        CPLog.v(tag, "showErrorDialog message.message" + castMessage?.castDetailMessage)
        CPLog.v(tag, "showErrorDialog message.stackTrace" + castMessage?.stackTrace)
        // Only the code network-api-0005 gets the cannot-play dialog; any other code, or a null
        // message, falls through to the contact-us dialog.
        if (castMessage?.code?.equals("network-api-0005") == true) {
            val dialogBuilder = ActivityAlertDialogBuilder(activity)
            try {
                val errorMessage = castMessage.castDetailMessage
                // The detail message is read as JSON. optString returns an empty string for a
                // missing key, so the title is set whenever the message parses. A malformed
                // message skips the title, but the dialog is still shown.
                val errorJSON = errorMessage?.let { JSONObject(it) }
                val clientLimit = errorJSON?.optString("clientLimit")
                if (clientLimit != null) {
                    CPLog.v("showErrorDialog clientLimit", clientLimit)
                    dialogBuilder.setTitle(activity.getString(R.string.Player_CannotPlay_Title, clientLimit))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            dialogBuilder
                .setMessage(activity.getString(R.string.Player_CannotPlay_Message))
                .setPositiveButton(R.string.Player_CannotPlay_Button) { dialog: DialogInterface?, which: Int ->
                    this.dismissPlayerErrorDialog(
                        dialog!!,
                        which
                    )
                }
                .show()
            return
        }
        ActivityAlertDialogBuilder(activity)
            .setMessage(R.string.watcherrormsg_contacus)
            .setPositiveButton(R.string.word_button_ok) { dialog: DialogInterface?, which: Int ->
                this.dismissContactDialog(
                    dialog!!, which
                )
            }
            .show()
    }

    @JvmStatic
    fun dismissPlayerErrorDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    @JvmStatic
    fun dismissContactDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
