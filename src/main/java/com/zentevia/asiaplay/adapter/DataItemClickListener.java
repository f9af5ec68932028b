/*
 * Callback for a tap on one list entry, given the tapped view, the item and its position.
 */
package com.zentevia.asiaplay.adapter;

import android.view.View;

public interface DataItemClickListener<T> {
    public void onItemClick(View view, T item, int position);
}
