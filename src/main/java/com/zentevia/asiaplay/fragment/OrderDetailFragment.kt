package com.zentevia.asiaplay.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.model3.GqlOrderHistory
import com.zentevia.asiaplay.cloud.apiservice3.GqlPaymentApiService
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener
import com.zentevia.asiaplay.view.SlidingLinearLayout
import unnamed.BackPressHandler
import unnamed.FragmentActionHandler2
import unnamed.FragmentOrderDetailBinding
import unnamed.GqlParamBuilder
import unnamed.InsetDividerItemDecoration
import unnamed.InvoiceCarrierViewModel
import unnamed.NavigationBarBinding
import unnamed.OrderDetailAdapter
import unnamed.OrderDetailBackClickListener
import unnamed.OrderDetailCallback

/**
 * Shows one order passed in the arguments. Its detail is fetched once, when the view is created.
 */
class OrderDetailFragment : BaseFragment(),
    OnFragmentViewDestroyedListener,
    BackPressHandler {

    /**
     * Assigned in onCreateView, so reading it earlier throws. q0 does not clear it.
     */
    lateinit var fragmentOrderDetailBinding: FragmentOrderDetailBinding
    var viewDestroyed = false
    /**
     * Read from the "order" argument in m0, so it is already set when onViewCreated runs. Null
     * when the argument is absent.
     */
    var order: GqlOrderHistory? = null
    lateinit var orderDetailViewModel: InvoiceCarrierViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val application = requireActivity().application
        val factory = OrderDetailViewModelFactory(application)

        // The factory is needed because InvoiceCarrierViewModel takes the Application in its
        // constructor.
        orderDetailViewModel = ViewModelProvider(this, factory)[InvoiceCarrierViewModel::class.java]
        orderDetailViewModel.let {
            it.carrierTypes.observe(
                viewLifecycleOwner, FragmentActionHandler2(1, this))
            // No request is sent when either the order or its id is null.
            order?.let { order ->
                val orderId = order.id
                if (orderId != null) {
                    val param = GqlParamBuilder.buildOrderParam(it.getContext(), orderId)
                    val call = ServiceGenerator.createService(GqlPaymentApiService::class.java).getOrder(param)
                    // The callback gets the view model along with the query string that built this
                    // request.
                    call.enqueue(OrderDetailCallback(it, param.query))
                }
            }
        }
    }

    override fun isFragmentViewDestroyed() = viewDestroyed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.order = arguments?.getParcelable("order")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_order_detail, container, false)
        // Every required child view is looked up in turn; the id of the first missing one is reported below.
        var id = R.id.bottom_navigation_bar
        run findViews@{
            val bottomNavigationBar = ViewBindings.findChildViewById<View>(rootView, id) ?: return@findViews
            id = R.id.navigation_bar
            val navigationBarView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@findViews
            val navigationBar = NavigationBarBinding.bind(navigationBarView)
            id = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@findViews
            id = R.id.status_bar
            val statusBar = ViewBindings.findChildViewById<View>(rootView, id) ?: return@findViews

            fragmentOrderDetailBinding = FragmentOrderDetailBinding(
                navigationBar, bottomNavigationBar, statusBar, recyclerView, rootView as SlidingLinearLayout)

            navigationBar.back.setOnClickListener(OrderDetailBackClickListener(this))

            fragmentOrderDetailBinding.navigationBar.title.text = resources.getString(R.string.payment_purchase_history)
            fragmentOrderDetailBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            // Divider inset on each side by the cell margin dimensions, drawn over the MyBG
            // colour.
            fragmentOrderDetailBinding.recyclerView.i(InsetDividerItemDecoration(
                requireContext(), R.drawable.shape_rectangle_divider_order_detail_list,
                requireContext().resources.getDimensionPixelSize(R.dimen.MyCellMarginLeftDp),
                requireContext().resources.getDimensionPixelSize(R.dimen.MyCellMarginRightDp),
                R.color.MyBG, 0))
            fragmentOrderDetailBinding.recyclerView.adapter = OrderDetailAdapter(requireActivity())
            return fragmentOrderDetailBinding.root
        }
        // Reached only when a lookup returned null; id names the first missing view.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    override fun appContext(): Context? {
        return activity?.applicationContext
    }

    /**
     * Only the flag changes; the binding stays assigned.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewDestroyed = true
    }
}
