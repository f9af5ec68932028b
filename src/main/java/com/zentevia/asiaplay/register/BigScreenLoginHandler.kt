/*
 * Handles the phone side of a TV login by session id. It first validates the session, then shows
 * an authorize dialog, then requests a device code for that session. Each step moves on only from
 * the previous step's success callback, so the order is fixed. Any API error or exception ends in
 * an error dialog. The activity's destroyed state is checked before starting, before the
 * device-code request and before each error dialog, because callbacks can return after the page
 * has gone.
 */
package com.zentevia.asiaplay.register

import android.app.Activity
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.cloud.callback.GenericApiResponseCallback
import com.zentevia.asiaplay.cloud.model.APIError
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.repository.UserAccountRepository
import com.zentevia.asiaplay.repository.UserProfileRepository
import com.zentevia.asiaplay.utils.AlertDialogUtils
import unnamed.ActivityAlertDialogBuilder

class BigScreenLoginHandler {
    companion object {
        private val TAG = BigScreenLoginHandler::class.java.simpleName

        @JvmStatic
        fun handleLoginSession(context: Activity?, sessionId: String?) {
            if (PageLifeUtils.isActivityDestroyed(context)) {
                return
            }
            // A null or empty session id does nothing: there is no network call and no dialog.
            if (sessionId == null || sessionId.length == 0) {
                return
            }
            CPLog.d(TAG, "proceed, sessionId = $sessionId")
            // The activity is force-unwrapped here, so a null activity has to be caught by
            // isActivityDestroyed above, or this line throws.
            validationSessionId(context!!, sessionId) {
                showLoginSessionUpdate(
                    context,
                    sessionId
                )
            }
        }

        private fun showLoginSessionUpdate(context: Activity, sessionId: String) {
            // Only the dialog's authorize action starts the device-code request.
            AlertDialogUtils.showLoginAuthorizeDialog(context) {
                generateDeviceCode(
                    context,
                    sessionId
                )
            }
            // Both tracking events fire as soon as the dialog is shown, whether or not the user
            // goes on to authorize.
            UserTrackEvent()
                .putParam("session_id", sessionId).track(context, "LoginSessionUpdate")
            UserTrackEvent()
                .putParam("position", "QRcode").track(context, "TVLoginDialog")
        }

        private fun generateDeviceCode(context: Activity?, sessionId: String) {
            // The continuation is empty, so a successful device-code request shows nothing
            // further.
            generateDeviceCodeBySessionId(context, sessionId) { }
        }

        private fun generateDeviceCodeBySessionId(context: Activity?, sessionId: String, goNext: () -> Unit) {
            if (PageLifeUtils.isActivityDestroyed(context)) {
                return
            }
            UserProfileRepository(context!!).requestDeviceCodeBySessionId(sessionId, object : GenericApiResponseCallback<Void>() {
                override fun onSuccess(response: Void?) {
                    goNext()
                }

                override fun onApiError(statusCode: Int, message: String?, model: APIError?) {
                    // This method matches on model.error, while validationSessionId matches on
                    // model.code.
                    val info = model?.error
                    // "110033" shows the titled QR failure with the code as a format argument.
                    // "110034" shows the too-frequent message with no title. Anything else,
                    // including a null model, shows the generic support message with no code.
                    if ("110033" == info) {
                        showErrorDialog(
                            context, model?.code,
                            R.string.account_authorize_fail_title,
                            R.string.account_authorize_qr_fail_desc
                        )
                        return
                    } else if ("110034" == info) {
                        showErrorDialog(context, model?.code, null, R.string.account_operation_too_frequent)
                        return
                    }
                    showErrorDialog(context, null, null, R.string.account_commom_unexpected_support)
                }

                override fun onException(throwable: Throwable?) {
                    showErrorDialog(context, null, null, R.string.account_commom_unexpected_support)
                }
            })
        }

        private fun validationSessionId(context: Activity, sessionId: String, goNext: () -> Unit) {
            UserAccountRepository().validateAccountSession(sessionId, object : GenericApiResponseCallback<Void>() {
                override fun onSuccess(response: Void?) {
                    goNext()
                }

                override fun onApiError(statusCode: Int, message: String?, model: APIError?) {
                    // Codes 110033, 110035 and 110036 all show the same titled QR failure dialog;
                    // any other code, or a null model, falls through to the generic message.
                    val info = model?.code
                    if ("110033" == info) {
                        showErrorDialog(
                            context, model?.code,
                            R.string.account_authorize_fail_title,
                            R.string.account_authorize_qr_fail_desc
                        )
                        return
                    } else if ("110035" == info) {
                        showErrorDialog(
                            context, model?.code,
                            R.string.account_authorize_fail_title,
                            R.string.account_authorize_qr_fail_desc
                        )
                        return
                    } else if ("110036" == info) {
                        showErrorDialog(
                            context, model?.code,
                            R.string.account_authorize_fail_title,
                            R.string.account_authorize_qr_fail_desc
                        )
                        return
                    }
                    showErrorDialog(context, null, null, R.string.account_commom_unexpected_support)
                }

                override fun onException(throwable: Throwable?) {
                    showErrorDialog(context, null, null, R.string.account_commom_unexpected_support)
                }
            })
        }

        /**
         * The title is optional. The message is formatted with oddoCode as its only argument, and
         * Java formatting ignores an extra argument when the string has no placeholder.
         */
        private fun showErrorDialog(
            activity: Activity?,
            oddoCode: String?,
            @StringRes titleRes: Int?,
            @StringRes messageRes: Int?
        ) {
            if (PageLifeUtils.isActivityDestroyed(activity)) {
                return
            }
            val builder: AlertDialog.Builder = ActivityAlertDialogBuilder(activity!!)
            if (titleRes != null) {
                builder.setTitle(titleRes)
            }
            if (messageRes != null) {
                val context = builder.context
                builder.setMessage(context.getString(messageRes, oddoCode))
            }
            // The OK button has a null listener, so it only dismisses the dialog.
            builder.setPositiveButton(R.string.account_ok, null)
            builder.show()
        }
    }
}
