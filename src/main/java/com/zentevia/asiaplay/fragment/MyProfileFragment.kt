package com.zentevia.asiaplay.fragment

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice.PaymentApiService
import com.zentevia.asiaplay.cloud.model.Me
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.SlidingLinearLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BackClickListener
import com.zentevia.asiaplay.helper.ActivityGettable
import unnamed.BundleSource
import unnamed.ClickActionListener3
import unnamed.CreditChangeEvent
import unnamed.DeactivateAccountClickListener
import unnamed.EditClickListener
import unnamed.EmailVerifyDividerBinding
import unnamed.FragmentMyProfileBinding
import unnamed.InvoiceCarrierCallback
import unnamed.InvoiceCarrierObserver
import unnamed.InvoiceEditClickListener
import unnamed.InvoiceEvent
import unnamed.LoadingObserver
import unnamed.MemberOrdersViewModel
import unnamed.NavigationBarBinding
import unnamed.PlanCancelAutoRenewEvent
import unnamed.ProfileFragmentCallback
import unnamed.ProfileFragmentCallback2
import unnamed.RefreshRequestEvent

/**
 * Profile screen. binding is non-null only between onCreateView and q0, and every event handler
 * returns early through isUiUnavailable outside that window.
 */
class MyProfileFragment : BaseFragment(),
    OnFragmentViewDestroyedListener,
    ActivityGettable,
    BundleSource {

    /**
     * Set as the last step of onCreateView and cleared in q0; isUiUnavailable reads it to decide
     * whether events may touch the UI.
     */
    var binding: FragmentMyProfileBinding? = null
    var viewModel: MemberOrdersViewModel? = null
    var viewDestroyed = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val eventBus = EventBus.getDefault()
        eventBus.register(this)
        
        // Observers are bound to viewLifecycleOwner, not the fragment, so they stop with the view.
        val viewModel =  ViewModelProvider(this).get(MemberOrdersViewModel::class.java).apply {
            me.observe(viewLifecycleOwner, ProfileFragmentCallback2(1, this@MyProfileFragment))
            fetchOrders().observe(viewLifecycleOwner, ProfileFragmentCallback(0, this@MyProfileFragment))
            invoiceCarrier.observe(viewLifecycleOwner, InvoiceCarrierObserver(0, this@MyProfileFragment))
            loading.observe(viewLifecycleOwner, LoadingObserver(this@MyProfileFragment, 0))
        }

        // The same invoice carrier request is sent again on every InvoiceEvent; the callback gets
        // the view model, not the fragment.
        val paymentApiService: PaymentApiService = ServiceGenerator.createService(PaymentApiService::class.java)
        val call = paymentApiService.getInvoiceCarrier()
        call.enqueue(InvoiceCarrierCallback(viewModel))

        // Assigned only after the observers are attached and the request is queued; until then the
        // handlers that need it see null and return.
        this.viewModel = viewModel
        eventBus.post(RefreshRequestEvent(RefreshRequestEvent.Type.ALL))
    }

    override fun getScreenName(): String = "MyProfilePage"
    override fun getScreenParams(): Bundle? = Bundle().apply { putString(EventParams.KEY_CONTENT_GROUP, "MyAccountPage") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_my_profile, container, false)
        // Every required child view is looked up in turn; the id of the first missing one is reported below.
        var id = R.id.account_comment
        run findViews@{
            val accountComment = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.account_type
            val accountType = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.base_layout
            // The result is discarded, but the view is still required: a missing one aborts
            // binding like any other.
            ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@findViews
            id = R.id.birthday
            val birthday = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.bottom_navigation_bar
            val bottomNavigationBar = ViewBindings.findChildViewById<View>(rootView, id) ?: return@findViews
            id = R.id.button_edit
            val buttonEdit = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.containerDeleteAccount
            ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@findViews
            id = R.id.email
            ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.email_address
            val emailAddress = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.email_verified
            val emailVerified = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.email_verify_button
            val emailVerifyButton = ViewBindings.findChildViewById<RelativeLayout>(rootView, id) ?: return@findViews
            id = R.id.email_verify_divider
            val emailVerifyDivider = ViewBindings.findChildViewById<View>(rootView, id) ?: return@findViews
            // The divider view must be an ImageView; any other type fails here with
            // ClassCastException, not the missing-view exception.
            val emailVerifyDividerBinding = EmailVerifyDividerBinding(emailVerifyDivider as ImageView)
            id = R.id.invoice_container
            val invoiceContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@findViews
            id = R.id.invoiceEdit
            val invoiceEdit = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.invoiceLeftContent
            val invoiceLeftContent = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.invoiceRightContent
            val invoiceRightContent = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.invoiceTitle
            val invoiceTitle = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.navigation_bar
            val navigationBarView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@findViews
            val navigationBar = NavigationBarBinding.bind(navigationBarView)
            id = R.id.nick_name
            val nickName = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.paymentinfo
            val paymentInfo = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@findViews
            id = R.id.paymentinfo_base
            ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@findViews
            id = R.id.resetPassword
            val resetPassword = ViewBindings.findChildViewById<RelativeLayout>(rootView, id) ?: return@findViews
            id = R.id.status_bar
            val statusBar = ViewBindings.findChildViewById<View>(rootView, id) ?: return@findViews
            id = R.id.txtDeleteAccount
            val txtDeleteAccount = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews

            // The layout root must be a SlidingLinearLayout, or this cast throws.
            val root = rootView as SlidingLinearLayout
            val profileBinding = FragmentMyProfileBinding(
                root, accountComment, accountType, birthday, bottomNavigationBar, buttonEdit,
                emailAddress, emailVerified, emailVerifyButton, emailVerifyDividerBinding, invoiceContainer,
                invoiceEdit, invoiceLeftContent, invoiceRightContent, invoiceTitle, navigationBar,
                nickName, paymentInfo, resetPassword, statusBar, txtDeleteAccount
            )

            navigationBar.title.setText(R.string.ProfilePage_Title)

            navigationBar.backButton.setOnClickListener(BackClickListener(1, this))

            resetPassword.setOnClickListener(ClickActionListener3(1, this))

            buttonEdit.setOnClickListener(EditClickListener(1, this))

            invoiceEdit.setOnClickListener(InvoiceEditClickListener(this))

            txtDeleteAccount.setOnClickListener(DeactivateAccountClickListener(this))

            binding = profileBinding
            return root
        }
        // Reached only when a lookup returned null; id then holds the id of that missing view.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    /**
     * Appends a clickable claim label in parentheses to the view's current text. It does nothing
     * when no activity is attached. Each call appends again, so a second call adds a second label.
     */
    fun showInvoiceClaim(view: TextView) {
        val activity = activity ?: return
        val color = activity.getColor(R.color.ZenteViaOrange)
        val clickableSpan = com.zentevia.asiaplay.fragment.InvoiceClaimSpan(color, activity, this)

        val s = SpannableStringBuilder(view.text)
        s.append(" ( ")

        // The span starts at the trailing space of " ( ". For text "ABC": after " ( " the length
        // is 6, so start = 5. The span covers that space and the claim text, and " )" stays
        // outside it.
        val start = s.length - 1;
        s.append(getString(R.string.invoice_claim))
        val end = s.length;
        s.append(" )")

        s.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        view.text = s
        // Without a link movement method, taps never reach the clickable span.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * After this, isUiUnavailable returns true because binding is null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val eventBus = EventBus.getDefault()
        eventBus.unregister(this)
        viewDestroyed = true
        binding = null
    }

    override fun appContext(): Context? {
        return activity?.applicationContext
    }

    override fun handleBackPress(): Boolean {
        return true
    }

    /**
     * True once the binding is cleared or PageLifeUtils reports the fragment destroyed.
     */
    fun isUiUnavailable(): Boolean {
        return binding == null || PageLifeUtils.isFragmentDestroyed(this)
    }

    @Subscribe(sticky=true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(me: Me) {
        if(isUiUnavailable()) {
            return
        }
        val viewModel = viewModel ?: return
        viewModel.me.l(me)
        // Loading is true only for a non-null territory other than "ID" and "SG"; a null territory
        // gives false.
        viewModel.loading.l(me.territory != null && me.territory != "ID" && me.territory != "SG")
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky=true)
    fun onMessageEvent(creditChangeEvent: CreditChangeEvent) {
        if(isUiUnavailable()) {
            return
        }
        val viewModel = viewModel
        viewModel?.fetchOrders()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(planCancelAutoRenewEvent: PlanCancelAutoRenewEvent) {
        if(isUiUnavailable()) {
            return
        }
        val viewModel = viewModel
        viewModel?.fetchOrders()
    }

    @Subscribe(sticky=true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(invoiceEvent: InvoiceEvent) {
        if(isUiUnavailable()) {
            return
        }

        val viewModel = viewModel ?: return
        // Same request as in onViewCreated, with a fresh service instance per event.
        val paymentApiService: PaymentApiService = ServiceGenerator.createService(PaymentApiService::class.java)
        val call = paymentApiService.getInvoiceCarrier()
        call.enqueue(InvoiceCarrierCallback(viewModel))
    }

    override fun isFragmentViewDestroyed() = viewDestroyed
}
