package unnamed

import android.content.DialogInterface
import android.os.Bundle
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment

class PlanTubeDialogClickListener(
    val arguments: Bundle?,
    val fragment: PaymentDialogFragment,
    val findSupportFragment: DialogCallback?
) : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog is dismissed first, whichever branch follows.
        dialog.dismiss()
        // A null bundle or a missing "actionBack" key counts as false.
        if (arguments?.getBoolean("actionBack") == true) {
            fragment.getPaymentManager().start()
        }
        // With no DialogCallback the handler stops here. Its fragment is the page that showed the
        // alert (the plan tube page).
        val plansTubeFragment = (findSupportFragment ?: return).fragment
        // handleBack runs only while both the plan fragment and its parent are alive. The parent
        // must be a PaymentDialogFragment.
        if (!PageLifeUtils.isFragmentDestroyed(plansTubeFragment.parentFragment)
            && !PageLifeUtils.isFragmentDestroyed(plansTubeFragment))
        {
            val parent = plansTubeFragment.parentFragment as PaymentDialogFragment
            parent.handleBack()
        }
    }
}
