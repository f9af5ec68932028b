/*
 * Pairs an image URL with the Rect of one thumbnail inside that image. The constructor stores the
 * caller's Rect itself, so later changes to that Rect show through this cue.
 */
package com.zentevia.asiaplayplayerkit.thumbnailvtt;

import android.graphics.Rect;

import androidx.annotation.NonNull;

public class ThumbnailCue {

    @NonNull
    public final Rect rect;
    @NonNull
    public final String imageUrl;

    public ThumbnailCue(@NonNull String imageUrl, @NonNull Rect rect) {
        this.imageUrl = imageUrl;
        this.rect = rect;
    }

    @Override
    public String toString() {
        return "ThumbnailCue{" +
                "imageUrl='" + imageUrl + '\'' +
                ", rect=" + rect +
                '}';
    }
}
