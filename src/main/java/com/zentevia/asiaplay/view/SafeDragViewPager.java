package com.zentevia.asiaplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.zentevia.asiaplay.commonlib.util.CPLog;

import unnamed.HotPickCarousel;
import unnamed.OnDispatchTouchEventListener;
import unnamed.TouchListenerHolder;

/**
 * ViewPager that tells a carousel about each press and release before normal dispatch, and refuses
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
            // The listener must be a TouchListenerHolder whose carousel is a HotPickCarousel; any
            // other listener type throws ClassCastException here.
            HotPickCarousel carousel = (HotPickCarousel) ((TouchListenerHolder) listener).carousel;
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                carousel.onTouchDown();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                carousel.onTouchUp();
            }
        }

        // Dispatch always continues after the carousel is notified, so paging still sees every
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
