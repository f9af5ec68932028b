package com.zentevia.asiaplay.dtw;

/**
 * onStart2 can fire more than once before onFinish, as startPaymentFlow shows.
 */
public interface ProgressControlListener {
    void onStart2();

    void onFinish();
}
