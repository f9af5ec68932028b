/*
 * Routes handler messages to the detector's stored tasks by message code. Codes 1 to 4 each run
 * one matching task and report the message as handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class HandlerCallback implements Handler.Callback {
    public final PlaybackStuckDetector controller;

    public HandlerCallback(PlaybackStuckDetector playbackStuckDetector) {
        this.controller = playbackStuckDetector;
    }

    @Override
    public final boolean handleMessage(Message message) {
        PlaybackStuckDetector controller = this.controller;
        switch (message.what) {
            case 1:
                controller.firstMessageTask.run();
                return true;
            case 2:
                controller.secondMessageTask.run();
                return true;
            case 3:
                controller.thirdMessageTask.run();
                return true;
            case 4:
                controller.fourthMessageTask.run();
                return true;
            // Returning false for other codes lets the Handler fall back to its own handleMessage.
            default:
                return false;
        }
    }
}
