/*
 * Shrinks and shifts ViewPager pages as they scroll. It turns the pager position into a
 * margin-adjusted offset, then picks a scale from that offset with a clamped linear curve; phones,
 * centered tablets and non-centered tablets each use a different curve. Unless keepCentered is
 * set, it also moves each page horizontally toward the center. Page size and the tablet flag are
 * read once in the constructor and reused on every call.
 */
package com.zentevia.asiaplay.view.effect;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ToxicBakery.viewpager.transforms.ABaseTransformer;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.tool.CommonUtils;

public class MyZoomOutSlideTransformer extends ABaseTransformer {
    public boolean keepCentered = false;
    public int pageMargin;
    public Resources resources;
    public Context appContext;
    public int pageWidth;
    public int pageHeight;
    public boolean isTablet;

    public MyZoomOutSlideTransformer(Context context, ViewPager viewPager, boolean keepCentered, int pageMargin) {
        this.keepCentered = keepCentered;
        this.pageMargin = pageMargin;
        appContext = context.getApplicationContext();
        resources = context.getResources();
        pageWidth = resources.getDimensionPixelSize(R.dimen.feature_page_top_page_view_page_width);
        pageHeight = resources.getDimensionPixelSize(R.dimen.feature_page_top_page_view_page_height);
        isTablet = CommonUtils.isTablet(appContext);
    }


    @Override
    public void onTransform(View view, float viewPagePosition) {

        // Normalizes the position by the page width minus both margins; e.g. pageWidth 400,
        // pageMargin 20 and position 1 give (400 - 20) / 360 ≈ 1.06.
        float offset = (viewPagePosition * pageWidth - pageMargin) / (pageWidth - pageMargin * 2);

        // only a NaN offset fails this test
        if (!(offset >= -1 || offset <= 1)) {
            return;
        }
        final float transformScale;
        if (isTablet) {
            //keep center between two page and set round scale
            if (keepCentered) {
                // Pages stay full size until |offset| reaches 1 (1.3 - 0.3 = 1.0) and hit the 0.75
                // floor at |offset| ≈ 1.83.
                transformScale = Math.min(1f, Math.max(0.75f, 1.3f - Math.abs(0.3f * offset)));
            } else {
                // Full size up to |offset| ≈ 0.67, floor of 0.75 from about 1.08 onward.
                transformScale = Math.min(1f, Math.max(0.75f, 1.4f - Math.abs(0.6f * offset)));
            }
        } else {
            //for phone
            transformScale = Math.min(1f, Math.max(0.75f, 1.05f - Math.abs(0.6f * offset)));
        }

        // Width freed on each side by scaling; e.g. pageWidth 400 at scale 0.75 frees 50 px.
        float horizontalMargin = pageWidth * (1 - transformScale) / 2;//one side
        float verticalMargin = pageHeight * (1 - transformScale) / 2;

        view.setPivotX(pageWidth * 0.5f);
        view.setPivotY(pageHeight * 0.5f);

        if (keepCentered) {
            view.setTranslationX(0);
        } else {
            int scrollXOffset;
            if (isTablet) {
                scrollXOffset = (int) (horizontalMargin - (verticalMargin / verticalMargin));
            } else {
                scrollXOffset = (int) (horizontalMargin - (verticalMargin / 3.0f));
            }
            // Pages left of center (negative offset) move right and the others move left, so both
            // close the gap toward the current page.
            if (offset < 0) {
                view.setTranslationX(scrollXOffset);
            } else {
                if (isTablet) {
                    view.setTranslationX(-scrollXOffset);
                } else {
                    view.setTranslationX(-scrollXOffset);
                }
            }
        }

        view.setScaleX(transformScale);
        view.setScaleY(transformScale);

        view.setAlpha(1f);
    }
}
