/*
 * Shows the result of a payment inside a PaymentDialogFragment. onCreate reads the order, program
 * and error code from the arguments, onCreateView binds the layout's views into fields, and
 * onViewCreated fills them in depending on whether the order came back ACTIVE. On success it shows
 * a poster or success image, the plan title, the price, VAT and detail text, a main button and, in
 * some cases, a second button; any other outcome shows a failure image and a message carrying the
 * error code. Button clicks go to separate listener classes that receive this fragment and, where
 * needed, a weak reference to the activity. The companion's static helpers start a new payment
 * request or launch an intent, but only once the activity is known to be alive.
 */
package com.zentevia.asiaplay.fragment.payment

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model3.GqlOrder
import com.zentevia.asiaplay.cloud.model3.GqlPaymentMethod
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan
import com.zentevia.asiaplay.cloud.model3.GqlPurchaseType
import com.zentevia.asiaplay.cloud.model3.type.GqlOrderStatus
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.model.PaymentExecuteInfo
import com.zentevia.asiaplay.tool.ClickBlocker
import com.zentevia.asiaplay.view.CPTextView
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.image.builder.BaseImageLoader
import com.zentevia.asiaplay.image.builder.CustomImageLoader
import com.zentevia.asiaplay.image.CommonImageLoadingListener
import com.zentevia.asiaplay.query.ProgramQuery
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import unnamed.ActivityContextProvider
import unnamed.Flaggable
import unnamed.OrderConfirmClickListener
import unnamed.PaymentConfirmClickListener
import unnamed.OrderConfirmPreferClickListener
import com.zentevia.asiaplay.helper.PaymentControl
import unnamed.TypefaceAndScreenCache

class OrderConfirmFragment : BaseFragment(), Flaggable {
    /**
     * Read from the arguments in onCreate. A null order, or any status other than ACTIVE, makes
     * onViewCreated show the failure image, text and buttons.
     */
    var order: GqlOrder? = null
    var programModel: GenericProgramModel? = null
    /**
     * The view fields are all set together at the end of onCreateView and stay null until then,
     * which is why onViewCreated null-checks each one before use.
     */
    var calculatedPrice: CPTextView? = null
    var vatView: CPTextView? = null
    /**
     * Formatted into the failure message. When it is null, an empty string is used in its place.
     */
    var orderErrorCode: String? = null
    var description: CPTextView? = null
    var pendingIntent: Intent? = null
    var image: ImageView? = null
    var transactionResult: CPTextView? = null
    var pricePlanTitle: CPTextView? = null
    var titleView: CPTextView? = null
    var secondaryButton: CPTextView? = null
    var preferButton: CPTextView? = null

    /**
     * Always returns false. What the caller does with that is decided by BaseFragment.
     */
    override fun handleBackPressed(): Boolean {
        return false
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must use these exact keys. If a key is absent, the field stays null; for
        // the order, that means the failure layout is shown.
        programModel = arguments?.getParcelable<GenericProgramModel>("programModel")
        order = arguments?.getParcelable<GqlOrder>("order")
        val paymentMethod =
            arguments?.getParcelable<GqlPaymentMethod>("paymentMethod")
        orderErrorCode = arguments?.getString("orderErrorCode")
        arguments?.getString("payResultLink")
        pendingIntent = arguments?.getParcelable<Intent>("extra_pending_intent")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent and is not attached; the fragment manager
        // attaches the returned root itself.
        val view: View = inflater.inflate(R.layout.fragment_order_confiirm, null, false)
        // Every view except the VAT line is required; the first missing one is reported by name
        var missingId = R.id.calculated_price
        // missingId is updated just before each lookup, so the exception names the view that
        // failed. For example, if title_divider is absent, missingId already holds
        // R.id.title_divider when that check fails.
        val calculatedPriceView = ViewBindings.findChildViewById<View>(view, R.id.calculated_price) as CPTextView?
        if (calculatedPriceView != null) {
            missingId = R.id.description
            val descriptionView = ViewBindings.findChildViewById<View>(view, R.id.description) as CPTextView?
            if (descriptionView != null) {
                missingId = R.id.group
                // group, next_button_group and title_divider are only checked for presence and are
                // not kept in fields.
                if (ViewBindings.findChildViewById<View>(view, R.id.group) as ConstraintLayout? != null) {
                    missingId = R.id.image
                    val imageView = ViewBindings.findChildViewById<View>(view, R.id.image) as ImageView?
                    if (imageView != null) {
                        missingId = R.id.next_button_group
                        if (ViewBindings.findChildViewById<View>(view, R.id.next_button_group) as ConstraintLayout? != null) {
                            missingId = R.id.prefer_button
                            val preferButtonView = ViewBindings.findChildViewById<View>(view, R.id.prefer_button) as CPTextView?
                            if (preferButtonView != null) {
                                missingId = R.id.price_plan_title
                                val pricePlanTitleView =
                                    ViewBindings.findChildViewById<View>(view, R.id.price_plan_title) as CPTextView?
                                if (pricePlanTitleView != null) {
                                    missingId = R.id.secondary_button
                                    val secondaryButtonView =
                                        ViewBindings.findChildViewById<View>(view, R.id.secondary_button) as CPTextView?
                                    if (secondaryButtonView != null) {
                                        missingId = R.id.title
                                        val titleTextView = ViewBindings.findChildViewById<View>(view, R.id.title) as CPTextView?
                                        if (titleTextView != null) {
                                            missingId = R.id.title_divider
                                            if (ViewBindings.findChildViewById<View>(view, R.id.title_divider) != null) {
                                                missingId = R.id.transaction_result
                                                val transactionResultView =
                                                    ViewBindings.findChildViewById<View>(view, R.id.transaction_result) as CPTextView?
                                                if (transactionResultView != null) {
                                                    // The VAT view is looked up without being checked,
                                                    // so vatView may be null; every later use goes
                                                    // through a safe call.
                                                    val vatTextView =
                                                        ViewBindings.findChildViewById<View>(view, R.id.vat) as CPTextView?
                                                    val root = view as ConstraintLayout
                                                    // The fields are assigned only after every required
                                                    // lookup has passed, so a missing view leaves all of
                                                    // them null and the method throws below.
                                                    image = imageView
                                                    transactionResult = transactionResultView
                                                    pricePlanTitle = pricePlanTitleView
                                                    titleView = titleTextView
                                                    calculatedPrice = calculatedPriceView
                                                    vatView = vatTextView
                                                    description = descriptionView
                                                    preferButton = preferButtonView
                                                    secondaryButton = secondaryButtonView
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        val order = this.order
        // An order counts as consumable only when its plan's purchase type is CONSUMABLE and it
        // has a non-empty programId. A consumable plan with an empty programId takes the
        // non-consumable paths below.
        val isConsumable = (order?.pricePlan?.purchaseType == GqlPurchaseType.CONSUMABLE) && !(order?.programId.isNullOrEmpty())
        val applicationContext = context?.applicationContext
        val image = this.image
        if (null != applicationContext && null != image) {
            // An ACTIVE consumable order gets a poster, any other ACTIVE order gets the success
            // drawable, and a null or non-ACTIVE order gets the failure drawable. For example, an
            // order with status ACTIVE and a non-consumable plan shows payment_success.
            if (null != order && GqlOrderStatus.ACTIVE == order.status) {
                val pricePlan: GqlPricePlan? = order.pricePlan
                val posterImage: String? = pricePlan?.posters?.large?.photoUrl
                // The plan's large poster URL is used first. Only when that URL is null or empty
                // is the program's poster fetched instead.
                if (isConsumable) {
                    if (posterImage.isNullOrEmpty()) {
                        // Fetch the program's poster in the background and show it when it arrives.
                        // The fetch runs on the single scheduler, so the poster is not fetched on
                        // the main thread; a failed fetch leaves the image as it is.
                        Single.fromCallable { ProgramQuery.getProgram(applicationContext, order.programId)?.posters?.large?.photoUrl ?: "" }
                            .subscribeOn(Schedulers.single())
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter { it.isNotEmpty() && !PageLifeUtils.isFragmentDestroyed(this) }
                            .subscribe({ loadPosterImage(image, it) }, {}, {})
                    } else {
                        loadPosterImage(image, posterImage)
                    }
                } else {
                    image.setImageResource(R.drawable.payment_success)
                }
            } else {
                image.setImageResource(R.drawable.payment_fail)
            }
        }
        val transactionResult = this.transactionResult
        if (null != transactionResult) {
            val resources = transactionResult.context?.resources
            val body: CharSequence? =
                if (null != order && GqlOrderStatus.ACTIVE == order.status) resources?.getText(R.string.payment_transaction_successful) else resources?.getText(
                    R.string.payment_transaction_failed
                )
            transactionResult.setText(body)
        }
        val pricePlanTitle = this.pricePlanTitle
        if (null != pricePlanTitle) {
            val message: String?
            if (null != order && GqlOrderStatus.ACTIVE == order.status) {
                message = order.pricePlan?.title?.title
            } else {
                // The failure text is payment_fail_msg_cs with the error code filled in. With a
                // null orderErrorCode it receives an empty string.
                message = java.lang.String.format(
                    getString(R.string.payment_fail_msg_cs),
                    orderErrorCode ?: ""
                )
            }
            pricePlanTitle.setText(message)
        }
        val titleView = this.titleView
        if (null != titleView) {
            val title: String? = programModel?.title
            // An empty or null program title hides the title view completely rather than leaving a
            // blank line.
            if (TextUtils.isEmpty(title)) titleView.visibility =
                View.GONE else {
                titleView.visibility = View.VISIBLE
                titleView.text = title
            }
        }

        val calculatedPrice = this.calculatedPrice
        if (null != calculatedPrice) {
            // The price line appears only for an ACTIVE order that has a non-empty
            // priceDescription; in every other case it is hidden.
            if (null != order && GqlOrderStatus.ACTIVE == order.status && !order.priceDescription.isNullOrEmpty()) {
                calculatedPrice.setText(order.priceDescription)
                calculatedPrice.visibility = View.VISIBLE
            } else calculatedPrice.visibility = View.GONE
        }

        val vat: String? = order?.pricePlan?.descriptions?.vat
        val vatView = this.vatView
        // This depends on calculatedPrice having been set just above: VAT is shown only when the
        // price line is visible and the plan has non-empty VAT text. If the price view is null,
        // the check fails and VAT stays hidden.
        if (calculatedPrice?.visibility == View.VISIBLE && order != null && !vat.isNullOrEmpty()) {
            vatView?.visibility = View.VISIBLE
            vatView?.text = vat
        } else {
            vatView?.visibility = View.GONE
        }

        val description = this.description
        if (null != description) {
            if (null != order && GqlOrderStatus.ACTIVE == order.status) {
                description.setText(description.getContext()?.getResources()?.getText(R.string.payment_success_more_detail))
                description.setVisibility(View.VISIBLE)
            } else description.setVisibility(View.GONE)
        }
        // True only when the client config exists and reports group plans as supported. A null
        // config counts as unsupported.
        val groupPlan = TypefaceAndScreenCache.getInstance().clientConfig?.isGroupPlanSupported == true
        val preferButton = this.preferButton
        if (null != preferButton) {
            val preferText: CharSequence?
            if (null != order && GqlOrderStatus.ACTIVE == order.status) {
                if (groupPlan && order.isGroupPlan) {
                    preferText =
                        preferButton.getContext()?.getResources()?.getText(R.string.Group_payment_success_invite_now)
                } else {
                    if (isConsumable) {
                        preferText =
                            preferButton.getContext()?.getResources()?.getText(R.string.payment_watch_now)
                    } else {
                        preferText =
                            preferButton.getContext()?.getResources()?.getText(R.string.payment_success_watch_now)
                    }
                }
            } else preferText =
                preferButton.getContext()?.getResources()?.getText(R.string.payment_ok)
            preferButton.setText(preferText)
            preferButton.setOnClickListener(OrderConfirmPreferClickListener(this, order, groupPlan, preferButton))
        }
        val secondaryButton = this.secondaryButton
        if (null != secondaryButton) {
            // The listeners get a weak reference to the activity, so holding one does not keep the
            // activity from being collected.
            val activityWeakReference: WeakReference<FragmentActivity?> = WeakReference<FragmentActivity?>(activity)
            if (null != order && GqlOrderStatus.ACTIVE == order.status) {
                // The second button is shown only for an ACTIVE order that is either a supported
                // group plan or consumable. For a group plan, the tag given to the listener is
                // WatchNow if the order is consumable and MaybeLater if it is not.
                if (groupPlan && order.isGroupPlan) {
                    secondaryButton.visibility = View.VISIBLE
                    var secondaryText: CharSequence? = null
                    var tag: String? = null
                    if (isConsumable) {
                        secondaryText = secondaryButton.getContext()
                            ?.getResources()?.getText(R.string.payment_watch_now)
                        tag = "WatchNow"
                    } else {
                        secondaryText =
                            secondaryButton.getContext()?.getResources()
                                ?.getText(R.string.payment_success_watch_now)
                        tag = "MaybeLater"
                    }
                    secondaryButton.setText(secondaryText)
                    secondaryButton.setOnClickListener(
                        PaymentConfirmClickListener(
                            this,
                            secondaryButton,
                            tag,
                            activityWeakReference
                        )
                    )
                } else if (isConsumable) {
                    secondaryButton.visibility = View.VISIBLE
                    secondaryButton.setText(
                        secondaryButton.getContext()?.getResources()
                            ?.getText(R.string.payment_watch_later)
                    )
                    secondaryButton.setOnClickListener(
                        OrderConfirmClickListener(
                            this,
                            activityWeakReference
                        )
                    )
                } else {
                    secondaryButton.visibility = View.GONE
                }
            } else secondaryButton.visibility = View.GONE
        }

        // The parent must be a PaymentDialogFragment. Its loading indicator is dismissed only
        // after every view has been filled.
        if (PageLifeUtils.isFragmentDestroyed(parentFragment)) return
        (parentFragment as PaymentDialogFragment).dismissLoading()
    }

    /**
     * The safe cast means the callback is queued only when the parent is a PaymentDialogFragment.
     * The queued task checks the weak activity reference when it runs, not when it is queued.
     */
    fun attachResultListener(activityWeakReference: WeakReference<FragmentActivity?>?, callback: () -> Unit) {
        var paymentDialog = parentFragment as? PaymentDialogFragment
        // The task runs when the dialog goes, and only while the activity is still alive.
        paymentDialog?.pendingItems?.add { if (!PageLifeUtils.isActivityDestroyed(activityWeakReference?.get())) callback() }
        // The task is queued before this check, so it is added on every call. A call that finds
        // the view locked returns right after queuing; otherwise the view is locked and an empty
        // Bundle goes to the payment manager's handleExtras.
        if (ClickBlocker.isLocked(view)) return
        ClickBlocker.lockClickable(view)
        if (PageLifeUtils.isFragmentDestroyed(parentFragment)) return
        paymentDialog = parentFragment as PaymentDialogFragment
        val b: Bundle = Bundle()
        paymentDialog.getPaymentManager().handleExtras(b)
    }

    /**
     * Sets the decoded bitmap on the target view. A null bitmap leaves whatever the view already
     * shows.
     */
    class PosterLoadListener(private val targetView: ImageView) : CommonImageLoadingListener() {
        override fun onLoadingComplete(imageUri: String?, view: View?, bitmap: Bitmap?) {
            if (null != bitmap) targetView.setImageBitmap(bitmap)
        }
    }

    /**
     * Returns without loading if either the view or the URL is null. The image is fitted inside
     * the view, and PosterLoadListener puts it on the view once loading completes.
     */
    fun loadPosterImage(targetView: ImageView?, input: String?) {
        if (null == targetView || null == input) return
        CustomImageLoader()
            .setContext(context)
            .setUrl(input)
            .setPlaceholder(null)
            .setScaleType(BaseImageLoader.ImageViewScaleType.FIT_CENTER)
            .setLoadingListener(PosterLoadListener(targetView))
            .load()
    }

    companion object {
        @JvmStatic
        fun startPayment(
            programModel: GenericProgramModel?,
            activityWeakReference: WeakReference<FragmentActivity?>
        ) {
            val activity = activityWeakReference.get()
            // Returns without doing anything if the activity has been collected or is already
            // destroyed.
            if (null == activity || PageLifeUtils.isActivityDestroyed(activity)) return

            // Each call builds a new PaymentControl with in-app purchase off.
            val paymentControl = PaymentControl()
            paymentControl.inAppEnabled = false
            // programModel may be null here; the info is built from it and from its title, which
            // is then null as well.
            val paymentData = PaymentExecuteInfo
                .fromProgramModelWithTitle(programModel, programModel?.title)
            // The activity is passed wrapped in an ActivityContextProvider rather than directly.
            paymentControl.requestPlayAsLiveData(ActivityContextProvider(activity), paymentData)
        }

        @JvmStatic
        fun startPendingIntent(
            activityWeakReference: WeakReference<FragmentActivity?>,
            intent: Intent?
        ) {
            val activity = activityWeakReference.get()
            // The same liveness check as in startPayment. A null intent is ignored, and any other
            // intent is started from the activity.
            if (null == activity || PageLifeUtils.isActivityDestroyed(activity)) return
            if (null != intent) activity.startActivity(intent)
        }
    }
}
