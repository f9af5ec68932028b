package com.zentevia.asiaplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.zentevia.asiaplay.commonlib.util.CPLog;

import com.zentevia.asiaplay.widget.listener.OnDispatchTouchEventListener;

/**
 * ViewPager that hands each touch event to its listener before normal dispatch, and refuses
 * move events while it holds no pages.
 */
public class SafeDragViewPager extends ViewPager {

    public OnDispatchTouchEventListener dispatchTouchListener;

    public SafeDragViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDispatchTouchEventListener(OnDispatchTouchEventListener listener) {
        this.dispatchTouchListener = listener;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        OnDispatchTouchEventListener listener = this.dispatchTouchListener;
        if (listener != null) {
            listener.onTouchDispatched(this, motionEvent);
        }

        // Dispatch always continues after the listener is told, so paging still sees every
        // event.
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (MotionEvent.ACTION_MOVE == event.getAction() && getChildCount() == 0) {
            int logLevel = CPLog.LOG_LEVEL;
            return false;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A move with no child pages is refused before ViewPager handles it.
        if (MotionEvent.ACTION_MOVE == event.getAction() && getChildCount() == 0) {
            int logLevel = CPLog.LOG_LEVEL;
            return false;
        }

        // Exceptions from ViewPager's own touch handling are caught and the event is reported as
        // not handled.
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            return false;
        }

    }

}
