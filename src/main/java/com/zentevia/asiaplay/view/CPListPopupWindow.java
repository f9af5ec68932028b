package com.zentevia.asiaplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListPopupWindow;

/**
 * Popup that tells its OnShowListener when it opens (the item page swaps the anchor's arrow then).
 */
public class CPListPopupWindow extends ListPopupWindow {
	public OnShowListener onShowListener;

	public interface OnShowListener {
		void onShow();
	}

	public CPListPopupWindow(Context context) {
		super(context);
	}

	public CPListPopupWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CPListPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setOnShowListener(OnShowListener onShowListener) {
		this.onShowListener = onShowListener;
	}

	@Override
	public final void show() {
		// The listener is told only on the opening call. A call while already showing
		// just lets ListPopupWindow update the open popup.
		if (!isShowing()) {
			// change the background of anchor view
			if (onShowListener != null) {
				onShowListener.onShow();
			}
			// show the popupWindow
			super.show();
		} else {
			super.show();
		}
	}
}
