/*
 * Empty image-loading callbacks for the start and the completion of a load; a caller overrides
 * whichever hook it needs.
 */
package com.zentevia.asiaplay.image;

import android.graphics.Bitmap;
import android.view.View;

public class CommonImageLoadingListener {
    public void onLoadingStarted (String imageUri, View view) {

    }

    public void onLoadingComplete (String imageUri, View view, Bitmap loadedImage) {

    }
}
