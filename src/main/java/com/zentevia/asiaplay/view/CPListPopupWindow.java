package com.zentevia.asiaplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListPopupWindow;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.fragment.GenericSeriesItemPageFragment;

import unnamed.FragmentHolder;

/**
 * Popup that swaps the anchor view's background to an up arrow when it opens.
 */
public class CPListPopupWindow extends ListPopupWindow {
	public FragmentHolder fragmentHolder;

	public CPListPopupWindow(Context context) {
		super(context);
	}

	public CPListPopupWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CPListPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public final void show() {
		// The anchor background changes only on the opening call. A call while already showing
		// just lets ListPopupWindow update the open popup.
		if (!isShowing()) {
			// change the background of anchor view
			if (fragmentHolder != null) {
				// fragmentHolder must hold a GenericSeriesItemPageFragment, or this cast throws.
				View anchorView = ((GenericSeriesItemPageFragment) fragmentHolder.fragment).anchorView;
				if (anchorView != null) {
					anchorView.setBackgroundResource(R.drawable.up_arrow);
				}
			}
			// show the popupWindow
			super.show();
		} else {
			super.show();
		}
	}
}
