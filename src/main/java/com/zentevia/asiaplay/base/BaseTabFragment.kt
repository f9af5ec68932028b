package com.zentevia.asiaplay.base

import com.zentevia.asiaplay.utils.ScreenUtils
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener
import com.zentevia.asiaplay.view.NotificationImageView

/**
 * The base class for primary tab fragments
 */
abstract class BaseTabFragment() : BaseFragment(), OnFragmentViewDestroyedListener {

    /** The gift ring of the sign-up promotion; HomeFragment shows and shakes it on the tab roots. */
    @JvmField
    var giftRingView: ImageView? = null

    /**
     * This is set on view destruction and reset when a new view is created in
     * onViewCreated.
     */
    private var viewDestroyed = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDestroyed = false
        //Navigation drawer/notification
        val navigationDrawerMenuIconView = view.findViewById<NotificationImageView>(R.id.navigation_drawer)
        navigationDrawerMenuIconView?.run {
            // 通知標記向左移動的距離為 icon 半徑乘上此比例
            var shiftRatio = if (ScreenUtils.isTabletDevice(requireContext())) 0.5f else 0.7f
            setNotificationShiftRatioOfRadius(shiftRatio)
            setOnClickListener {
                // move to the notification history page
                startActivity(NotificationHistoryActivity.makeIntent(requireContext()))
            }
        }

        giftRingView = view.findViewById(R.id.gift_ring)
        // The gift ring always starts hidden when the view is created.
        giftRingView?.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDestroyed = true
    }

    final override fun isFragmentViewDestroyed() = viewDestroyed
}
