/*
 * Configures a ViewPager2 so that neighbouring pages peek in on both sides of a centred page.
 * apply() computes a horizontal padding from the screen side that matches the stored orientation.
 * It installs a ViewPager2PageTransformer with the page size, margin and that padding, and gives
 * the pager's internal RecyclerView the same padding with clipping off. setOrientation and
 * setPageMargin return the decorator for chaining and must come before apply, which reads their
 * values once.
 */
package com.zentevia.asiaplay.widget

import android.content.res.Configuration
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.view.effect.ViewPager2PageTransformer

class IndentViewPagerDecorator(val viewPager: ViewPager2) {
    private var pageMargin: Int = 0
    /**
     * Any value other than ORIENTATION_LANDSCAPE is treated as portrait by apply.
     */
    private var orientation:Int = Configuration.ORIENTATION_PORTRAIT;

    fun apply(): ViewPager2 {

        val resources = viewPager.resources
        val displayMetricsWidth = resources.displayMetrics.widthPixels
        val displayMetricsHeight = resources.displayMetrics.heightPixels
        //設定 RecyclerView.padding
        val viewPagerMinSide = Math.min(displayMetricsWidth, displayMetricsHeight)
        val viewPagerMaxSide = Math.max(displayMetricsWidth, displayMetricsHeight)
        val pageWidth = resources.getDimensionPixelSize(R.dimen.feature_page_top_page_view_page_width);
        val pageHeight = resources.getDimensionPixelSize(R.dimen.feature_page_top_page_view_page_height);
        // The padding centres one page and subtracts the margin: on a 1080x2400 screen in
        // portrait, with pageWidth 800 and margin 20, it is (1080-800)/2-20 = 120; landscape uses
        // 2400 instead. The result is clamped to 0 when a page is wider than the chosen side.
        val paddingX = Math.max(
            0,
            ((if (orientation == Configuration.ORIENTATION_LANDSCAPE) viewPagerMaxSide else viewPagerMinSide)
                    - pageWidth) / 2 - pageMargin
        )

        val context = viewPager.context

        viewPager.setPageTransformer(
            ViewPager2PageTransformer(
                context,
                pageWidth,//feature_page_top_page_view_page_width@dimens.xml
                pageHeight,//feature_page_top_page_view_page_height@dimens.xml
                pageMargin = pageMargin,
                padding = paddingX
            )
        )
        var recyclerView: RecyclerView?=null;
        // Only direct children are searched; if no RecyclerView is found, the padding steps below
        // do nothing.
        for(grandchild in viewPager.children)
        {
            if(grandchild is RecyclerView)
            {
                recyclerView = grandchild
                break;
            }
        }
        recyclerView?.setPadding(paddingX, 0, paddingX, 0);
        // With clipping off, the side pages draw into the padding and stay visible.
        recyclerView?.clipToPadding= false;
        recyclerView?.clipChildren= false;
        return viewPager
    }
    fun setOrientation(orientation:Int):IndentViewPagerDecorator {
        this.orientation  = orientation;
        return this;
    }
    fun setPageMargin(margin:Int):IndentViewPagerDecorator {
        this.pageMargin = margin;
        return this;
    }
}
