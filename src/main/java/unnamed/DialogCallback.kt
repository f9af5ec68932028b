package unnamed

import androidx.fragment.app.Fragment

/**
 * What a payment alert's buttons act on once the alert is closed: the page that showed it
 * (PaymentDialogFragment.showAlertDialog). PlanTubeDialogClickListener steps the payment dialog
 * back from that page while the page and its dialog are alive.
 */
open class DialogCallback(val fragment: Fragment)
