package com.zentevia.asiaplayplayerkit.ima;

import unnamed.ContentProgressProvider;
import unnamed.ProgressUpdate;

/**
 * getContentProgressProvider returns a ContentProgressTracker, not this class.
 */
class ExoPlayerMainVideoPlayBackController$1 implements ContentProgressProvider {

    @Override
    public ProgressUpdate getContentProgress() {
        throw null;
    }
}
