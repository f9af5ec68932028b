/*
 * Runs a chain of request handlers over one shared WorkLoad: callers link handlers with
 * setNextHandler and call dispatch on the first. Each handler runs its own step until the work
 * load is marked ready, and after that later handlers just forward it. A step ends through
 * passToNext, completeToEnd or an interrupt method, and the last three mark the work load ready.
 * Each handler owns its own progress reminder and Rx subscriptions, and cancel and release walk
 * down the chain to tear them down.
 */
package com.zentevia.asiaplay.mediarequest.handler

import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.dialog.ProgressReminder
import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class AbstractRequestProgramHandler(internal val activity: FragmentActivity,
                                             val userInfoControl: PaymentControlUserInfoControl?,
                                             internal var uiController: PaymentControlUIController?,
                                             ) {

    protected var progressReminder: ProgressReminder? = null
    /**
     * Null for the last handler in the chain or after release; dispatch then always runs this
     * handler's own step.
     */
    private var nextHandler: AbstractRequestProgramHandler? = null
    protected var startTime = 0L
    private val disposables = CompositeDisposable()
    private var progressReminderFactory: ProgressReminderFactory =
        CPProgressReminderFactory

    /**
     * The handler's own step. Handlers override either execute or execute2: execute runs
     * execute2 unless it is overridden itself, so every handler's step runs when dispatch reaches
     * it. A handler that overrides neither fails loudly instead of passing the work load on.
     */
    open fun execute(workLoad: WorkLoad) = execute2(workLoad)

    open fun execute2(workLoad: WorkLoad) {
        throw UnsupportedOperationException("$tag overrides neither execute nor execute2")
    }

    open val tag: String
        get() = javaClass.simpleName

    /**
     * Stops this handler's pending work and that of every later handler, but keeps the links, so
     * the chain can be dispatched again.
     */
    fun cancel() {
        dismissProgressReminder()
        this.clearDisposables()
        nextHandler?.cancel()
    }

    fun setNextHandler(handler: AbstractRequestProgramHandler) {
        this.nextHandler = handler
    }

    /**
     * The reference is cleared even while the activity is finishing, so a later showProgress
     * always builds a fresh reminder.
     */
    protected fun dismissProgressReminder() {
        if (activity.isFinishing.not()) progressReminder?.dismiss()
        progressReminder = null
    }

    /**
     * Marking the work load ready before passing it on makes every later handler whose isSkippable
     * is false forward it without running its step.
     */
    protected fun completeToEnd(workLoad: WorkLoad, completeType: RequestMediaCompleteType) {
        workLoad.isReady = true
        workLoad.termination = RequestMediaTermination.COMPLETE
        workLoad.completeType = completeType
        log("completeToEnd $completeType")
        log("takes ${System.currentTimeMillis() - startTime} ms")
        startTime = 0L
        passToNext(workLoad)
        dismissProgressReminder()
    }

    /**
     * The next handler's dispatch runs before this handler's reminder is dismissed; with no next
     * handler the work load simply stops here.
     */
    internal fun passToNext(workLoad: WorkLoad) {
        log("takes ${System.currentTimeMillis() - startTime} ms")
        nextHandler?.dispatch(workLoad)
        dismissProgressReminder()
    }

    protected open fun isSkippable(): Boolean {
        return false
    }

    /**
     * The error's code becomes the work load's errorMessage; a null error still interrupts, with a
     * null errorMessage.
     */
    internal fun interruptWithError(workLoad: WorkLoad,
                                 error: GqlBaseErrors?,
                                 reason: RequestMediaInterruptReason? = null,
    ) {
        workLoad.termination = RequestMediaTermination.INTERRUPT
        workLoad.interruptType = error.toRequestMediaInterruptType()
        workLoad.errorMessage = error?.code
        workLoad.isReady = true
        workLoad.interruptReason = reason
        log("interruptToEnd ${workLoad.interruptType.name} due to ${error?.message}")
        log("takes ${System.currentTimeMillis() - startTime} ms")
        passToNext(workLoad)
        dismissProgressReminder()
    }

    internal fun interruptWithType(workLoad: WorkLoad,
                                 interruptType: RequestMediaInterruptType,
                                 throwable: Throwable? = null,
                                 reason: RequestMediaInterruptReason? = null,
    ) {
        workLoad.termination = RequestMediaTermination.INTERRUPT
        workLoad.interruptType = interruptType
        workLoad.isReady = true
        workLoad.error = throwable
        workLoad.interruptReason = reason
        log("interruptToEnd ${interruptType.name} $throwable", throwable)
        log("takes ${System.currentTimeMillis() - startTime} ms")
        passToNext(workLoad)
        dismissProgressReminder()
    }

    /**
     * Writing also requires CPLog.enabled, so the timing and step messages passed without a
     * throwable are never written.
     */
    fun log(desc: String, throwable: Throwable? = null) {
        // Only messages with a throwable are written out
        if (throwable != null) {
            if (CPLog.enabled) {
                Log.e(CPLog.TAG, "WatchMediaHelper : " + "Handler:$tag: $desc ", throwable)
            }
        }
    }

    /**
     * clear disposes every added subscription but leaves the container usable, so addDisposable
     * still works on the next dispatch; any exception is swallowed.
     */
    protected open fun clearDisposables() {
        try {
            disposables.clear()
        } catch (e: Exception) {
        }
    }

    open fun dispatch(workLoad: WorkLoad) {

        // A work load that is not yet ready, a missing next handler, or isSkippable returning true
        // makes this handler run its own step; otherwise it forwards at once.
        if (nextHandler != null && workLoad.isReady && !isSkippable()) {
            log("skip to next handler")
            nextHandler!!.dispatch(workLoad)
            return
        }

        log("processing!!")
        startTime = System.currentTimeMillis()
        execute(workLoad)
    }

    //    [[ Disposable ]]
    protected fun addDisposable(disposable: Disposable) {
        this.disposables.add(disposable)
    }


    /**
     * Unlike cancel, this unlinks each handler from the next and drops its UI controller, so a
     * later dispatch reaches only the handler it is called on.
     */
    fun release() {
        dismissProgressReminder()
        nextHandler?.release()
        uiController = null
        nextHandler = null
    }

    /**
     * An existing reminder that reports itself unavailable is dismissed and replaced; one that is
     * still available is reused rather than stacked.
     */
    open fun showProgress() {
        if (activity.isFinishing) return
        when{
            progressReminder == null ->{
                progressReminder = progressReminderFactory.createProgressReminder(activity)
            }
            (progressReminder?.isAvailable() == false) ->{
                progressReminder?.dismiss()
                progressReminder = progressReminderFactory.createProgressReminder(activity)
            }

            else -> {
                //Progress is showing, do nothing.
            }
        }
    }

    /**
     * inject progressReminderFactory
     */
    fun setProgressReminderFactory(progressReminderFactory: ProgressReminderFactory) {
        this.progressReminderFactory = progressReminderFactory
    }
}
