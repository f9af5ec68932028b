/*
 * A ScrollView that reports each vertical scroll offset to listeners and detects when scrolling
 * has come to rest after the finger lifts. onScrollChanged clears settled and passes the new top
 * offset to scrollListener and then to each entry of scrollListeners. On touch up or cancel, the
 * offset is stored and ScrollSettleTask is posted. The task re-reads the offset every 100 ms until
 * two reads match, then sets settled and calls each OnSettledListener.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

/**<pre>
 * <b>ScrollView is:</b>
 * <p>1. support callback to notify scrolling depth.</p>
 * 
 * </pre>
 */
public class CPScrollView extends ScrollView {
	/**
	 * Receives the new top scroll offset in pixels on every scroll change.
	 */
	public interface OnScrollListener {
		public void onScrolled(int scrollDepth);
	}
	public interface OnSizeChangedListener {
	}
	/**
	 * Called once scrolling has stopped after a touch ends, as detected by ScrollSettleTask.
	 */
	public interface OnSettledListener {
		public void onSettled();
	}
	
	public static final int NO_FLAGS = 0;
	
    /**
     * A copy-on-write list lets listeners be added or removed while a dispatch loop is running
     * without breaking that loop.
     */
    public final CopyOnWriteArrayList<OnScrollListener> scrollListeners = new CopyOnWriteArrayList<OnScrollListener>();
    /** Polls the scroll position until it stops changing, then notifies the settled listeners. */
    public static final class ScrollSettleTask implements Runnable {
    	/**
    	 * A weak reference, so a pending post does not keep a detached view alive; run returns at
    	 * once if the view has been collected.
    	 */
    	public WeakReference<CPScrollView> owner;
    	
		@Override
        public final void run() {
			CPScrollView view = owner.get();
			if (null == view)
				return;
			CopyOnWriteArrayList<OnSettledListener> settledListeners = view.settledListeners;
            
			int scrollY = view.getScrollY();
			// Example: lifting at 0 and reading 340 after 100 ms reposts; reading 340 again 100 ms
			// later counts as settled.
			if (view.lastScrollY == scrollY) {
				view.settled = true;
				int flags = NO_FLAGS;
                if (!settledListeners.isEmpty()) {
                    for (OnSettledListener item : settledListeners) {
                        if (item != null)
                            item.onSettled();
                    }
                }
			} else {
				// Stores the new offset for the next comparison and checks again in 100 ms.
				view.lastScrollY = view.getScrollY();
				view.postDelayed(view.settleTask, 100);
			}
        }
    };
    /**
     * A single task instance is created per view and reposted for every poll.
     */
    public final ScrollSettleTask settleTask;
    public final CopyOnWriteArrayList<OnSettledListener> settledListeners = new CopyOnWriteArrayList<OnSettledListener>();
	/**
	 * Starts true, is cleared by any scroll change, and becomes true again only from
	 * ScrollSettleTask.
	 */
	public boolean settled = true;
	/**
	 * The offset stored when the touch ended or at the last poll, compared with the current
	 * offset.
	 */
	public int lastScrollY;
	
	/**
	 * A single listener that is called before the scrollListeners list.
	 */
	public OnScrollListener scrollListener;
	
	public void setOnSizeChangedListener(OnSizeChangedListener listener) {
	}
	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	public CPScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
        settleTask = new ScrollSettleTask();
        settleTask.owner = new WeakReference<>(this);
	}
	
	public CPScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        settleTask = new ScrollSettleTask();
        settleTask.owner = new WeakReference<>(this);
	}
	
	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	public final boolean onRequestFocusInDescendants(int direction,
			Rect previouslyFocusedRect) {
		// Reports focus as taken without handing it to any child.
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch(action) {
        // Only the end of a gesture starts settle polling; a fling that continues afterwards keeps
        // the offset changing, so polling goes on until it stops.
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        	{
	        	lastScrollY = getScrollY();
	            if (null != settleTask) {
	                postDelayed(settleTask, 100);
	            }
        	}
        	break;
        }
		
		return super.onTouchEvent(ev);
	}
	
	@Override
	public final void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Any scroll marks the view unsettled, even one that was not started by touch.
		settled = false;
		super.onScrollChanged(l, t, oldl, oldt);

		if (scrollListener != null) {
			// t is the new vertical offset.
			scrollListener.onScrolled(t);
		}
		
		/** When support multiple scrollListener, it's useful. */
		if (!scrollListeners.isEmpty()) {
			for (OnScrollListener item : scrollListeners) {
				if (item != null)
					item.onScrolled(t);
			}
		}
		
	}
}
