package com.zentevia.asiaplay.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

/**
 * Scroll view that reports when scrolling has stopped after a touch ends, and reports size changes
 * to a listener.
 */
public class CPNestedScrollView extends NestedScrollView {

    /**
     * Listener notified when scrolling becomes idle.
     */
    public interface OnScrollIdleListener {
        void onScrollIdle();
    }

    /**
     * Runnable that checks whether the scroll position has stopped changing.
     */
    public static final class ScrollIdleChecker implements Runnable {

        /**
         * Held weakly so that a posted, still-pending check does not keep a detached view alive.
         */
        public WeakReference<CPNestedScrollView> scrollView;

        @Override
        public final void run() {
            CPNestedScrollView scrollView = this.scrollView.get();
            if (scrollView != null) {
                final int oldY = scrollView.getScrollY();
                // Scrolling counts as idle once two samples 100 ms apart show the same scrollY.
                // Otherwise the newer position is saved and the check is posted again, so a fling
                // keeps polling until it stops.
                if (scrollView.lastScrollY == oldY) {
                    scrollView.scrollSettled = true;
                    CPNestedScrollView.OnScrollIdleListener listener = scrollView.scrollIdleListener;
                    if (listener != null) {
                        listener.onScrollIdle();
                    }
                } else {
                    scrollView.lastScrollY = scrollView.getScrollY();
                    scrollView.postDelayed(scrollView.idleChecker, 100L);
                }
            }
        }
    }

    public interface OnSizeChangedListener {
        void onSizeChanged();
    }

    public OnScrollIdleListener scrollIdleListener;

    public OnSizeChangedListener sizeChangedListener;

    /**
     * scrollY from the previous idle sample, reset to the current position whenever a touch ends.
     */
    public int lastScrollY;

    public CPNestedScrollView.ScrollIdleChecker idleChecker;

    /**
     * Whether scrolling has settled.
     */
    public boolean scrollSettled = true;

    /**
     * The CPNestedScrollView constructor
     *
     * @param context A Context object
     * @param attrs   A AttributeSet object
     */
    public CPNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors create the checker, so onTouchEvent has a runnable to post.
        this.initIdleChecker();
    }

    /**
     * The CPNestedScrollView constructor
     *
     * @param context  A Context object
     * @param attrs    A AttributeSet object
     * @param defStyle The default style attribute
     */
    public CPNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initIdleChecker();
    }

    /**
     * Marks scrolling as not settled before passing the change on.
     */
    @Override
    public final void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Any scroll movement clears the settled flag, and only the idle check sets it again.
        this.scrollSettled = false;
        super.onScrollChanged(x, y, oldX, oldY);
    }

    /**
     * Notifies the size-changed listener after the size changes.
     *
     * @param w    The new width
     * @param h    The new height
     * @param oldW The old width
     * @param oldH The old height
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        OnSizeChangedListener listener = this.sizeChangedListener;
        if (listener != null) {
            listener.onSizeChanged();
        }
    }

    /**
     * Always reports focus as handled so descendants are not focused automatically.
     *
     * @param direction             The focus direction
     * @param previouslyFocusedRect The previously focused rectangle
     */
    @Override
    public final boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return true;
    }

    /**
     * Starts the idle check when a touch gesture ends or is cancelled.
     *
     * @param event A MotionEvent object
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Sampling the position now means that when no fling follows, the first check 100 ms
        // later finds no change.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.lastScrollY = this.getScrollY();
            if (this.idleChecker != null) {
                this.postDelayed(this.idleChecker, 100L);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener listener) {
        super.setOnScrollChangeListener(listener);
    }

    /**
     * Open method to setup ScrollIdleListener
     *
     * @param listener A OnScrollIdleListener object
     */
    public void setOnScrollIdleListener(OnScrollIdleListener listener) {
        this.scrollIdleListener = listener;
    }

    /**
     * Open method to setup SizeChangedListener
     *
     * @param listener A OnSizeChangedListener object
     */
    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }

    /**
     * Creates the runnable that detects when scrolling becomes idle.
     */
    public void initIdleChecker() {
        CPNestedScrollView.ScrollIdleChecker checker = new CPNestedScrollView.ScrollIdleChecker();
        checker.scrollView = new WeakReference<>(this);
        this.idleChecker = checker;
    }
}
