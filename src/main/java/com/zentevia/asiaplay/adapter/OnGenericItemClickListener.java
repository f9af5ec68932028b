/*
 * Callback for a tap on a list item, giving the view, the data and the position.
 */
package com.zentevia.asiaplay.adapter;

import android.view.View;

public interface OnGenericItemClickListener<T> {

    void onItemClick(final View targetView, final T data, final int position);
}
