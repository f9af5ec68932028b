/*
 * Routes a generic item click to an image handler or a title-group handler, chosen by the clicked
 * view's id.
 */
package com.zentevia.asiaplay.adapter;

import android.view.View;

import com.zentevia.asiaplay.R;

public abstract class DataItemContinueWatchingClickListener<T> implements  DataItemClickListener<T> {
    public abstract void onImageClick(View view, T item, int position);
    public abstract void onTitleGroupClick(View view, T item, int position);
    public void onItemClick(View view, T item, int position) {
        if (view.getId() == R.id.Image) {
            onImageClick(view, item, position);
        } else if (view.getId() == R.id.title_group) {
            onTitleGroupClick(view, item, position);
        } else {
            onImageClick(view, item, position);
        }
    }
}
