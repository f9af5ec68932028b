/*
 * Routes a click to one of two fragment actions chosen by kind. Kind 0 unchecks the invoice
 * dialog's cell phone radio. Any other value opens a plan detail page for the order stored in the
 * clicked view's tag.
 */
package unnamed

import com.zentevia.asiaplay.navigation.PushTarget
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zentevia.asiaplay.cloud.model3.GqlOrder
import com.zentevia.asiaplay.dialog.InvoiceDialog
import com.zentevia.asiaplay.fragment.MyPlanDetailFragment
import com.zentevia.asiaplay.fragment.MyProfileFragment

class FragmentClickListener(val kind: Int, val fragment: Fragment) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // The fragment must match kind: an InvoiceDialog for 0 and a MyProfileFragment
            // otherwise, or the cast throws.
            0 -> onClickCellPhoneRadio(view)
            else -> onClickMyPlanDetail(view)
        }
    }

    private fun onClickMyPlanDetail(view: View) {
        val f = fragment as MyProfileFragment
        val gqlOrder = view.tag as GqlOrder
        val f2 = MyPlanDetailFragment()
        val bundle = Bundle()
        bundle.putParcelable("order", gqlOrder)
        f2.arguments = bundle
        PushNotificationParser.invokeOnFragment(f.requireActivity(), f2, PushTarget.Top)
    }

    private fun onClickCellPhoneRadio(view: View) {
        val f = fragment as InvoiceDialog
        f.cellPhoneRadio.isChecked = false
    }
}
