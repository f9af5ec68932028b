/*
 * Extension helpers for ContainerDialogFragment that read and pop its child back stack, collect
 * activity events, and carry out a deferred push. observeActivityEvents passes each event first to
 * dispatchEvent, which may dismiss the container, and then to the caller's callback.
 * handlePendingPush completes the deferral started by addFragment, showing pendingFragment once
 * the state is safe.
 */
package com.zentevia.asiaplay.dialog

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.dialog.events.ActivityToDialogEvent
import kotlinx.coroutines.launch

fun ContainerDialogFragment.getBackStackCount() = containerFragmentManager.backStackEntryCount

/**
 * Returns false without touching an empty stack; otherwise it queues a pop of the top entry and
 * returns true, and the count drops only once the manager runs that pop.
 */
fun ContainerDialogFragment.popBackStackIfPossible(): Boolean {
    return if (containerFragmentManager.backStackEntryCount == 0) {
        CPLog.i(
            this::class.java.simpleName,
            "#popBackStackIfPossible dismiss due to no back stack"
        )
        false
    } else {
        CPLog.d(
            this::class.java.simpleName,
            "#popBackStackIfPossible pop back stack"
        )
        containerFragmentManager.popBackStack()
        true
    }
}

fun ContainerDialogFragment.observeActivityEvents(onEvent: (ActivityToDialogEvent) -> Unit) {
    val owner = lifecycleOwner ?: run {
        CPLog.e("[NEW]observeActivityEvents", "Lifecycle Owner is null, cannot observe events.")
        return
    }

    // Each call starts its own collector, so calling this twice delivers every event twice;
    // repeatOnLifecycle stops collecting below STARTED and resumes when the owner is started
    // again.
    owner.lifecycleScope.launch {
        // Collect only while the owner is at least STARTED
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {

            eventViewModel.activityEventFlow.collect { event ->
                CPLog.i("[NEW]observeActivityEvents", "#collect: $event")
                this@observeActivityEvents.dispatchEvent(event)
                // Still called after dispatchEvent has just dismissed this container.
                onEvent(event)

            }
        }
    }
}


/**
 * Dismisses this container if it is a DialogFragment and the event is a
 * DismissDialog event for its container tag.
 *
 * @param event The event emitted by the activity event view model.
 */
private fun ContainerDialogFragment.dispatchEvent(event: ActivityToDialogEvent) {
    // A container that is not a DialogFragment is never dismissed here.
    val dialogFragment = this as? DialogFragment
    if (dialogFragment != null &&
        event is ActivityToDialogEvent.DismissDialog &&
        event.dialogTag == containerTag
    ) {
        CPLog.i(this::class.java.simpleName, "Dismissing DialogFragment due to event: ${dialogFragment.tag}")
        dialogFragment.dismiss()
    }
}

fun ContainerDialogFragment.handlePendingPush(onPushed: (() -> Unit)? = null) {
    val pending = pendingFragment ?: return
    lifecycleOwner?.lifecycleScope?.launch {
        // If the state is still unsafe when the coroutine runs, or lifecycleOwner is null,
        // pendingFragment stays set until this is called again.
        if (isStateSafe()) {
            CPLog.d(
                this@handlePendingPush::class.java.simpleName,
                "#handlePendingPush, will add [$pending]"
            )
            showFragment(pending)
            pendingFragment = null
            onPushed?.invoke()
        }
    }

}
