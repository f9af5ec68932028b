/*
 * Watches the scroll position of a web page and sets reachedBottom once the visible bottom edge
 * passes a third of the scaled content height. The checks run only while a ReachBottomListener is
 * set. That interface declares no methods, so a set listener only turns the checks on. Each new
 * load through loadUrl or loadDataWithBaseURL clears the flag, so the threshold can be crossed
 * again for the new page.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zentevia.asiaplay.commonlib.util.CPLog;

public class ScrollObserverWebView extends SafeWebView {

   public interface ReachBottomListener {
   }

    public boolean reachedBottom = false;

    public ReachBottomListener reachBottomListener;

    public ScrollObserverWebView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public ScrollObserverWebView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public void setOnReachBottomListener(ReachBottomListener listener) {
        this.reachBottomListener = listener;
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        if (this.reachBottomListener != null) {
            // A positive scrollY with clampedY means the page was pushed past its vertical scroll
            // limit rather than its top.
            if (scrollY > 0 && clampedY) {
                int logLevel = CPLog.LOG_LEVEL;
            }
        }
    }

    @Override
    public final void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);

        if (reachBottomListener != null) {
            //A third of the scaled content height is taken as the threshold
            float scrollRangeFloat = getContentHeight();
            // Content height is in unscaled units, so it is multiplied by the zoom scale to
            // compare with pixel scroll offsets, e.g. height 1200 at scale 1.5 gives 1800.
            int scrollRange = (int) Math.floor(getScale() * scrollRangeFloat);

            int visibleHeight = this.getMeasuredHeight();
            // With scrollRange 1800 the threshold is 600, so a 500-pixel-tall view sets the flag
            // once getScrollY reaches 100; the flag test first makes this happen only once per
            // load.
            if (!this.reachedBottom && (this.getScrollY() + visibleHeight >= scrollRange / 3)) {
                this.reachedBottom = true;

                int logLevel = CPLog.LOG_LEVEL;
            }
        }
    }

    @Override
    public final void loadUrl(String url) {
        // The flag is cleared after the load call, so scroll events from the previous page cannot
        // set it again for the new one.
        super.loadUrl(url);
        reachedBottom = false; //reset check point
    }

    @Override
    public final void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        reachedBottom = false; //reset check point
    }

}
