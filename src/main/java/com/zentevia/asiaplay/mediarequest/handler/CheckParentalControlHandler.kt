/*
 * Runs one step of the media request handler chain: it decides whether a request that is not live
 * must pass a parental check before it moves on. execute picks a branch from the behavior type of
 * the scenario output's parental control. Not configured shows a setup prompt, PIN required goes
 * straight to the PIN flow, age restricted shows a warning through a Single, and any other value
 * passes straight through. The PIN flow fetches the user profile on the io scheduler, switches
 * back to the main executor and then opens the PIN bottom sheet. Each Rx subscription is handed to
 * addDisposable.
 */
package com.zentevia.asiaplay.mediarequest.handler

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.api.APIResult
import com.zentevia.asiaplay.api.ParentalControlApiHelper
import com.zentevia.asiaplay.base.BaseBottomSheetDialogFragment
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlUserProfile
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlBehaviorType
import com.zentevia.asiaplay.cloud.models.GenericParentalControl
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput
import com.zentevia.asiaplay.fragment.parental.ParentalBottomSheetDialogFragment
import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl
import com.zentevia.asiaplay.parental.ParentalControl
import com.zentevia.asiaplay.parental.context.ParentalContext
import com.zentevia.asiaplay.parental.context.WatchNowParentalContext
import unnamed.ActivityAlertDialogBuilder
import com.zentevia.asiaplay.utils.MainExecutor

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Its non-private methods are open, so a subclass can replace the profile fetch or the warning
 * Single without changing execute's branching.
 */
open class CheckParentalControlHandler(activity: FragmentActivity, userInfoControl: PaymentControlUserInfoControl?, uiController: PaymentControlUIController?) :
    AbstractRequestProgramHandler(activity, userInfoControl, uiController) {

    override fun execute(workLoad: WorkLoad) {
        val scenarioOutput: GenericPlayScenarioOutput? = workLoad.scenarioOutput
        val parentalControl = scenarioOutput?.parentalControl
        // The live check comes before any parental lookup, so live requests skip every parental
        // branch even when a parental control is present.
        if (workLoad.isLive) {
            passToNext(workLoad)
            return
        }

        // Not configured: the ParentalControl_cancel callback and the setOnCancelListener callback both
        // end the chain as a parental give-up. Only the Continue callback opens the PIN flow.
        if (parentalControl != null && parentalControl.behaviorType == ParentalControlBehaviorType.PARENTAL_CONTROL_NOT_CONFIGURED) {
            // A new dialog is built for each execute call, and it owns the callbacks that decide
            // this work load's outcome.
            val builder: AlertDialog.Builder = ActivityAlertDialogBuilder(activity)
            builder.setTitle(parentalControl.title)
            builder.setMessage(parentalControl.message)
            builder.setNegativeButton(activity.resources.getString(R.string.ParentalControl_cancel)) { _, _ ->
                interruptWithType(
                    workLoad,
                    RequestMediaInterruptType.USER_GIVE_UP,
                    null,
                    RequestMediaInterruptReason.USER_GIVE_UP_PARENTAL)
            }
            // Continue does not pass the request on directly; it runs the same profile fetch and
            // PIN sheet as the PIN_CODE_REQUIRED branch.
            builder.setPositiveButton(activity.resources.getString(R.string.ParentalControl_Continue)) { _, _ ->
                accessParentalControlFlow(parentalControl, workLoad)
            }
            builder.setOnCancelListener { dialog ->
                interruptWithType(
                    workLoad,
                    RequestMediaInterruptType.USER_GIVE_UP,
                    null,
                    RequestMediaInterruptReason.USER_GIVE_UP_PARENTAL)
            }
            // show() creates and displays the dialog, and the buttons read below exist only after
            // this call.
            val dialog: AlertDialog = builder.show()

            // getButton needs the dialog to be shown first, which is why the text styling comes
            // after show().
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false

            // The event is sent as soon as the prompt is shown, before and whatever the user
            // picks.
            UserTrackEvent()
                .putParam("position", "player")
                .track(activity, "ParentalCtrlSetUp")
        } else if (parentalControl != null && parentalControl.behaviorType == ParentalControlBehaviorType.PIN_CODE_REQUIRED) {
            // With a PIN required there is no prompt first, and the PIN flow is entered at once.
            accessParentalControlFlow(parentalControl, workLoad)
        } else if (parentalControl != null && parentalControl.behaviorType == ParentalControlBehaviorType.AGE_RESTRICTED) {
            // The Single shows its dialog only when subscribed, here on the calling thread,
            // because requestParentalWarning sets no subscribeOn. The first button press decides
            // the single emission.
            val subscription: Disposable = requestParentalWarning(parentalControl).subscribe { behavior ->
                when (behavior) {
                    ParentalWarningBehavior.CONTINUE -> {
                        // stopped is set before passToNext, which is how an accepted warning marks
                        // the work load, the same way a passed PIN check does.
                        workLoad.stopped = true
                        passToNext(workLoad)
                    }
                    ParentalWarningBehavior.CANCEL -> {
                        interruptWithType(workLoad,
                            RequestMediaInterruptType.USER_GIVE_UP,
                            null,
                            RequestMediaInterruptReason.USER_GIVE_UP_PARENTAL
                        )
                    }
                }
            }
            // Registering the subscription keeps it reachable while the dialog waits for a choice.
            addDisposable(subscription)
        } else {
            // This covers a null parental control and any behavior type other than the three
            // handled above.
            passToNext(workLoad)
        }
    }

    /**
     * Shows progress, fetches the parental profile and opens the PIN bottom sheet. A true sheet
     * result passes the work load on with stopped set, and a false result is a parental give-up. A
     * missing profile or an APIResult.Error ends with UNKNOWN_ERROR, as does the callback passed
     * to showDialogSafely.
     */
    open fun accessParentalControlFlow(genericParentalControl: GenericParentalControl, workLoad: WorkLoad) {
        // Progress is shown before the network fetch starts, and on the success path it is
        // dismissed before the sheet opens.
        showProgress()

        // obtainUserProfile runs on the io scheduler, and observeOn moves the result to the main
        // executor because the sheet and the interrupt calls work with the activity.
        val subscription: Disposable = obtainUserProfile()
            .observeOn(Schedulers.from(MainExecutor.getMainExecutor()))
            .subscribe(object : Consumer<APIResult<GqlParentalControlUserProfile?>> {

        override fun accept(result: APIResult<GqlParentalControlUserProfile?>) {
                // Anything other than Success, including an APIResult.Error from the API's
                // onError, goes to the outer else.
                if (result is APIResult.Success<GqlParentalControlUserProfile?>) {

                    dismissProgressReminder()
                    val data: GqlParentalControlUserProfile? = result.data
                    if (data != null) {
                        dismissProgressReminder()
                        // The builder is filled once and captured by the context provider below.
                        val builder: WatchNowParentalContext.Builder = WatchNowParentalContext.Builder()
                        builder.setUserProfile(data)
                        builder.setTrackingPosition("player")
                        builder.setGenericParentalControl(genericParentalControl)

                        val parentalBottomSheet = ParentalBottomSheetDialogFragment(
                            object : ParentalContext.IParentContext {
                                // build() is called each time the sheet asks for its context, not
                                // once in advance.
                                override fun getContext(): ParentalContext {
                                    return builder.build()
                                }
                            },
                            object : BaseBottomSheetDialogFragment.ResultCallback {
                                override fun onResult(result: Boolean) {
                                    // true means the sheet reported a passed check, so the request
                                    // continues with stopped set. false is treated as a parental
                                    // give-up.
                                    if (result) {
                                        workLoad.stopped = true
                                        passToNext(workLoad)
                                    } else {
                                        interruptWithType(workLoad, RequestMediaInterruptType.USER_GIVE_UP, null, RequestMediaInterruptReason.USER_GIVE_UP_PARENTAL)
                                    }
                                }
                            })

                        // The lambda runs only if showDialogSafely takes its failure path, and it
                        // ends the request with UNKNOWN_ERROR.
                        parentalBottomSheet.showDialogSafely(activity) {
                            interruptWithType(workLoad, RequestMediaInterruptType.UNKNOWN_ERROR)
                        }
                    } else {
                        // A Success that carries null data is handled like a failed fetch.
                        interruptWithType(workLoad, RequestMediaInterruptType.UNKNOWN_ERROR)
                    }
                } else {
                    interruptWithType(workLoad, RequestMediaInterruptType.UNKNOWN_ERROR)
                }
            }
        })
        addDisposable(subscription)
    }

    /**
     * Wraps the callback-based profile API in a Single that runs on the io scheduler. Both
     * callbacks emit through onSuccess, so a subscriber always receives an APIResult and API
     * errors never arrive as Rx errors.
     */
    open fun obtainUserProfile(): Single<APIResult<GqlParentalControlUserProfile?>> {
        val single: Single<APIResult<GqlParentalControlUserProfile?>> = Single.create(object : SingleOnSubscribe<APIResult<GqlParentalControlUserProfile?>> {
            /**
             * Called for each SingleObserver that subscribes.
             * @param e the safe emitter instance, never null
             * @throws Throwable on error
             */
            override fun subscribe(e: SingleEmitter<APIResult<GqlParentalControlUserProfile?>>) {
                ParentalControlApiHelper.getParentalControlUserProfile(activity, object : ParentalControlApiHelper.ParentalControlUserProfileCallback {
                    override fun onSuccess(userProfile: GqlParentalControlUserProfile) {
                        e.onSuccess(APIResult.Success(userProfile))
                    }

                    override fun onError(errors: GqlBaseErrors?) {
                        // The error is wrapped as a value, not passed to e.onError, so
                        // accessParentalControlFlow can handle it inside its single Consumer,
                        // which has no error handler.
                        e.onSuccess((APIResult.Error(errors)))
                    }
                })
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        return single
    }

    /**
     * Returns a Single that shows the warning dialog when subscribed and emits CONTINUE or CANCEL
     * depending on the button pressed. No scheduler is set, so the dialog is shown on the
     * subscriber's thread.
     */
    open fun requestParentalWarning(genericParentalControl: GenericParentalControl): Single<ParentalWarningBehavior> {
        val single: Single<ParentalWarningBehavior> = Single.create(object : SingleOnSubscribe<ParentalWarningBehavior> {
            @Throws(Throwable::class)
            override fun subscribe(e: SingleEmitter<ParentalWarningBehavior>) {
                // The first listener emits CONTINUE and the second emits CANCEL. An RxJava
                // SingleEmitter ignores any emission after the first, so only the first button
                // press counts.
                ParentalControl.showParentalControlDialog(
                    activity,
                    genericParentalControl,
                    { _: DialogInterface?, _: Int -> e.onSuccess(ParentalWarningBehavior.CONTINUE) },
                    { _: DialogInterface?, _: Int -> e.onSuccess(ParentalWarningBehavior.CANCEL) })
            }
        })

        return single
    }
}
