/*
 * Holds reminder callbacks back until the user is logged in and the login process has finished,
 * then runs them on the main thread. scheduleReminder either posts a reminder at once through
 * LocalHandler or queues it. LoginEvent and LoginProcessDoneEvent arrive as sticky EventBus events
 * and set the two flags, and LoginProcessDoneEvent drains the queue. LogoutEvent resets both flags
 * and drops queued reminders. register must run before anything is posted, because handler is null
 * until then.
 */
package com.zentevia.asiaplay.controller

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.zentevia.asiaplay.event.LoginEvent
import com.zentevia.asiaplay.event.LoginProcessDoneEvent
import com.zentevia.asiaplay.event.LogoutEvent
import java.util.concurrent.ConcurrentLinkedQueue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InformationReminderController {

    interface InformationRemindable {
        fun onRemind()
    }

    private var handler: Handler? = null

    private var destroyed: Boolean = false

    private var loggedIn: Boolean = false

    private var loginDone: Boolean = false

    private var eventBus: EventBus = EventBus.getDefault()

    private var pendingReminders: ConcurrentLinkedQueue<InformationRemindable?> = ConcurrentLinkedQueue()

    /**
     * Removing the handler's messages keeps already posted reminders from firing after destroy;
     * nothing resets destroyed afterwards.
     */
    fun destroy() {
        pendingReminders.clear()
        handler?.removeCallbacksAndMessages(null)
        handler = null
        loggedIn = false
        loginDone = false
        destroyed = true
        eventBus.unregister(this)
    }

    /**
     * Because the subscriptions are sticky, a login event sent before registering still sets the
     * flags right after this call.
     */
    fun register() {
        handler = LocalHandler(Looper.getMainLooper())
        if (eventBus.isRegistered(this).not()) {
            eventBus.register(this)
        }
    }

    fun isDestroyed(): Boolean {
        return destroyed
    }

    fun sendReminder(informationRemindable: InformationRemindable?) {
        if (informationRemindable == null) return
        // Without a handler, before register or after destroy, the reminder is dropped rather than
        // queued.
        val localHandler = handler
        if (localHandler != null) {
            val message = localHandler.obtainMessage(1, informationRemindable)
            localHandler.sendMessage(message)
        }
    }

    fun scheduleReminder(informationRemindable: InformationRemindable?) {
        if (!destroyed) {
            if (loggedIn && loginDone) {
                sendReminder(informationRemindable)
            } else {
                pendingReminders.add(informationRemindable)
            }
        }
    }

    /* ####################################################
            Local sub-classes
     #################################################### */

    inner class LocalHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages still queued in the looper are skipped once destroyed is set.
            if (!isDestroyed()) {
                (msg.obj as? InformationRemindable)?.onRemind()
            }
        }
    }


    /* ####################################################
            Treat logout or login as reminder's prerequisite
     #################################################### */

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: LoginEvent) {
        loggedIn = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: LogoutEvent) {
        loggedIn = false
        loginDone = false
        pendingReminders.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: LoginProcessDoneEvent) {
        loginDone = true
        if (!destroyed) {
            // The queue is emptied as reminders are posted, so a further LoginProcessDoneEvent
            // does not post them again. loggedIn is not checked here.
            var pendingReminder = pendingReminders.poll()
            while (pendingReminder != null) {
                sendReminder(pendingReminder)
                pendingReminder = pendingReminders.poll()
            }
        }
    }
}
