/*
 * Click listener contract that adds an onSingleClick callback alongside onClick.
 */
package com.zentevia.asiaplay.widget.listener;

import android.view.View;

public interface OnTimerSingleClickListener extends View.OnClickListener {

    void onSingleClick(View v);
}
