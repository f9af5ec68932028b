/*
 * Callback that receives a dispatched touch event and the view it reached.
 */
package com.zentevia.asiaplay.widget.listener;

import android.view.MotionEvent;
import android.view.View;

public interface OnDispatchTouchEventListener {

    void onTouchDispatched(View v, MotionEvent event);
}
