package com.zentevia.asiaplay.dtw;

/**
 * onProgressStart can fire more than once before onFinish, as startPaymentFlow shows.
 */
public interface ProgressControlListener {
    void onProgressStart();

    void onFinish();
}
