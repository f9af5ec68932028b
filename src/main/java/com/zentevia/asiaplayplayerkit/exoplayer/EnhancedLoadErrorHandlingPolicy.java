/*
 * Keeps DefaultLoadErrorHandlingPolicy's fallback decisions unchanged and logs each call under the
 * fixed tag EnhancedPolicy, naming the instance's own tag in the message. getFallbackSelectionFor
 * and isEligibleForFallback return exactly what the superclass returns. onLoadTaskConcluded only
 * logs. The retry count given to the second constructor is passed on unchanged.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

import com.zentevia.asiaplayplayerkit.log.PlayerLogger;

import java.io.IOException;

import androidx.media3.exoplayer.source.MediaLoadData;

public class EnhancedLoadErrorHandlingPolicy extends DefaultLoadErrorHandlingPolicy {
    public final String tag;


    public EnhancedLoadErrorHandlingPolicy(String tag) {
        super();
        this.tag = tag;
    }

    /**
     * minimumLoadableRetryCount goes straight to the superclass constructor, while the other
     * constructor keeps the superclass default.
     */
    public EnhancedLoadErrorHandlingPolicy(int minimumLoadableRetryCount, String tag) {
        super(minimumLoadableRetryCount);
        this.tag = tag;
    }



    @Override
    public FallbackSelection getFallbackSelectionFor(FallbackOptions fallbackOptions, LoadErrorInfo loadErrorInfo) {



        String tag = this.tag;
        PlayerLogger.d("EnhancedPolicy", "getFallbackSelectionFor  on " + tag);

        StringBuilder loadErrorDetail = new StringBuilder();
        // A null loadErrorInfo leaves the detail empty, so only the prefix is logged. Otherwise
        // the error count, exception, DataSpec, track format and selection reason are logged
        // before the superclass decides.
        if (loadErrorInfo != null) {
            MediaLoadData mediaLoadData = loadErrorInfo.mediaLoadData;
            loadErrorDetail.append("-------loadErrorInfo--------- on ").append(tag).append("\nloadErrorInfo errorCount: ");
            loadErrorDetail.append(loadErrorInfo.errorCount);
            loadErrorDetail.append("\nloadEventInfo exception: ");
            loadErrorDetail.append(loadErrorInfo.exception);
            loadErrorDetail.append("\nloadEventInfo dataSpec: ");
            loadErrorDetail.append(loadErrorInfo.loadEventInfo.dataSpec);
            loadErrorDetail.append("\nloadEventInfo trackFormat: ");
            loadErrorDetail.append(mediaLoadData.trackFormat);
            loadErrorDetail.append("\nloadEventInfo trackSelectionReason: ");
            loadErrorDetail.append(mediaLoadData.trackSelectionReason);
            loadErrorDetail.append("\n-------loadErrorInfo---------on ");
            loadErrorDetail.append(tag);
            loadErrorDetail.append("\n");
        }



        PlayerLogger.d("EnhancedPolicy","loadErrorInfo " + loadErrorDetail);

        return super.getFallbackSelectionFor(fallbackOptions, loadErrorInfo);

    }


    @Override
    public boolean isEligibleForFallback(IOException exception) {

        boolean eligibleForFallback = super.isEligibleForFallback(exception);

        PlayerLogger.d("EnhancedPolicy","isEligibleForFallback " + eligibleForFallback + " on " + tag);


        return eligibleForFallback;

    }



    @Override
    public void onLoadTaskConcluded(long loadTaskId) {

        String tag = this.tag;
        // Only logs; nothing is delegated to the superclass here.
        PlayerLogger.d("EnhancedPolicy"," onLoadTaskConcluded on " + tag);


    }

}
