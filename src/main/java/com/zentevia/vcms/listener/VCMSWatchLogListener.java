package com.zentevia.vcms.listener;

import java.io.IOException;

/**
 * The outcome of sending one watch log to the video CMS.
 */
public interface VCMSWatchLogListener {
    void onSuccess();

    void onFail(int statusCode, String message);

    void onException(IOException e);
}
