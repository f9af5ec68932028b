package unnamed

import androidx.fragment.app.DialogFragment
import com.zentevia.asiaplay.base.BaseDialogFragment
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment

/**
 * The payment dialog's dismiss listener (BaseDialogFragment.dismissListener): the activity the
 * dialog was shown over, or the player activity attached to it (attachPlayerActivity), hears of
 * the dismissal when it listens for dialog dismissals, as PlayerActivity does. The activity is
 * taken when the listener is made, since the dismissal is reported after the dialog is gone.
 */
class FragmentLifecycleListener(fragment: PaymentDialogFragment) : BaseDialogFragment.DismissListener {
    private val host = fragment.playerActivity ?: fragment.activity

    override fun onDialogDismissed(dialogFragment: DialogFragment) {
        (host as? BaseDialogFragment.DismissListener)?.onDialogDismissed(dialogFragment)
    }
}
