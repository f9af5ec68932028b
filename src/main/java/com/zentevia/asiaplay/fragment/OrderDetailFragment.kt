/*
 * Shows the history of one order as a list. onCreate reads the order argument. onCreateView binds
 * the required views and sets up the back button, title, divider decoration and an
 * OrderDetailAdapter. onViewCreated then gets the view model through OrderDetailViewModelFactory,
 * pushes its items into that adapter and asks it to load the order by id. The observer reads the
 * binding and adapter set in onCreateView, so that callback must run first.
 */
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
import com.zentevia.asiaplay.adapter.OrderDetailAdapter
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model3.GqlOrderHistory
import com.zentevia.asiaplay.databinding.FragmentOrderDetailBinding
import com.zentevia.asiaplay.databinding.LayoutNavigationBarSimpleBinding
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener
import com.zentevia.asiaplay.view.SlidingLinearLayout
import com.zentevia.asiaplay.viewmodel.OrderDetailViewModel
import com.zentevia.asiaplay.widget.VerticalDividerItemDecoration

/**
 * Reports whether its view is gone through isFragmentViewDestroyed, which is backed by
 * viewDestroyed.
 */
class OrderDetailFragment : BaseFragment(),
    OnFragmentViewDestroyedListener {

    /**
     * Assigned in onCreateView, so reading it earlier throws. onDestroyView does not clear it.
     */
    lateinit var fragmentOrderDetailBinding: FragmentOrderDetailBinding
    /**
     * False from onViewCreated until onDestroyView, then true until a new view is created.
     */
    var viewDestroyed = false
    /**
     * Read from the "order" argument in onCreate, so it is already set when onViewCreated runs.
     * Null when the argument is absent.
     */
    var order: GqlOrderHistory? = null
    /**
     * Assigned in onViewCreated; ViewModelProvider scoped to this fragment returns the same
     * instance for as long as the fragment's ViewModelStore lives.
     */
    lateinit var orderDetailViewModel: OrderDetailViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset because a fragment on the back stack can get a new view after onDestroyView set
        // the flag to true.
        viewDestroyed = false
        val application = requireActivity().application
        val factory = OrderDetailViewModelFactory(application)

        // The factory is needed because OrderDetailViewModel takes the Application in its
        // constructor.
        orderDetailViewModel = ViewModelProvider(this, factory)[OrderDetailViewModel::class.java]
        orderDetailViewModel.let {
            // Each result replaces the adapter's rows.
            it.items.observe(viewLifecycleOwner) { items ->
                (fragmentOrderDetailBinding.recyclerView.adapter as OrderDetailAdapter).setItems(items)
            }
            // With no order argument, no load is requested.
            order?.let { order ->
                it.loadOrder(order.id)
            }
        }
    }

    override fun isFragmentViewDestroyed() = viewDestroyed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when there are no arguments or no "order" key.
        this.order = arguments?.getParcelable("order")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_order_detail, container, false)
        // Every required child view is looked up in turn; the id of the first missing one is reported below.
        var id = R.id.bottom_navigation_bar
        // Each return@findViews leaves the run block early and falls through to the throw, with id
        // still naming the view that was not found.
        run findViews@{
            val bottomNavigationBar = ViewBindings.findChildViewById<View>(rootView, id) ?: return@findViews
            id = R.id.navigation_bar
            val navigationBarView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@findViews
            val navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBarView)
            id = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@findViews
            id = R.id.status_bar
            val statusBar = ViewBindings.findChildViewById<View>(rootView, id) ?: return@findViews

            // The root must be a SlidingLinearLayout; any other root makes this cast throw
            // ClassCastException.
            fragmentOrderDetailBinding = FragmentOrderDetailBinding(
                rootView as SlidingLinearLayout, bottomNavigationBar, navigationBar, recyclerView, statusBar)

            // Back pops the parent fragment manager's back stack rather than going through the
            // activity.
            navigationBar.navBack.setOnClickListener { parentFragmentManager.popBackStack() }

            fragmentOrderDetailBinding.navigationBar.navTitle.text = resources.getString(R.string.payment_purchase_history)
            fragmentOrderDetailBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            // The divider's left and right insets come from the cell-margin dimensions, converted
            // to pixels.
            fragmentOrderDetailBinding.recyclerView.addItemDecoration(VerticalDividerItemDecoration(
                requireContext(), R.drawable.shape_rectangle_divider_order_detail_list,
                requireContext().resources.getDimensionPixelSize(R.dimen.MyCellMarginLeftDp),
                requireContext().resources.getDimensionPixelSize(R.dimen.MyCellMarginRightDp),
                R.color.MyBG, 0))
            // Set here, before onViewCreated's observer casts the adapter to OrderDetailAdapter;
            // any other adapter type would make that cast throw.
            fragmentOrderDetailBinding.recyclerView.adapter = OrderDetailAdapter(requireActivity())
            return fragmentOrderDetailBinding.getRoot()
        }
        // getResourceName gives the full package:type/entry name of the missing id.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    /**
     * Null once the fragment is detached, because activity is then null.
     */
    fun appContext(): Context? {
        return activity?.applicationContext
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the flag changes here; isFragmentViewDestroyed returns true until the next
        // onViewCreated.
        viewDestroyed = true
    }
}
