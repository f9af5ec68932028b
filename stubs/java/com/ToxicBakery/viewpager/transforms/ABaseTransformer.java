// Stand-in for ToxicBakery's ABaseTransformer (view-pager-transforms; the served 2.0.24 is built on
// the pre-AndroidX ViewPager): a ViewPager page transformer that hands each page and its position
// to onTransform.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    /**
     * @param page     the page view
     * @param position the page's position from the current page: 0 is centred, -1 one page to the
     *                 left, 1 one page to the right
     */
    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        onTransform(page, position);
    }
}
