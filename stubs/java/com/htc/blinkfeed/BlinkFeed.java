// Stand-in for the HTC BlinkFeed SDK (no registry serves it): the entry point a plugin's timeline
// provider uses to start a timeline. No BlinkFeed host runs here to load the plugin.
package com.htc.blinkfeed;

import com.htc.blinkfeed.data.Timeline;

public class BlinkFeed {
    private BlinkFeed() {
    }

    public static Timeline createTimeline() {
        return new Timeline();
    }
}
