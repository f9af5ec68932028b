/*
 * Implements IMA's ContentProgressProvider; getContentProgress throws a NullPointerException on
 * every call, so it yields no progress update.
 */
package com.zentevia.asiaplayplayerkit.ima;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

class ExoPlayerMainVideoPlayBackController$1 implements ContentProgressProvider {

    @Override
    public VideoProgressUpdate getContentProgress() {
        throw null;
    }
}
