// Stand-in for the HTC BlinkFeed SDK's Timeline (no registry serves it): the stories a provider
// hands to BlinkFeed, in the order added.
package com.htc.blinkfeed.data;

import java.util.ArrayList;
import java.util.List;

public class Timeline {
    private final List<Story> stories = new ArrayList<>();

    public void addStory(Story story) {
        stories.add(story);
    }

    /** What the host shows, in order. */
    public List<Story> getStories() {
        return stories;
    }
}
