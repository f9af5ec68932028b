// Stand-in for the HTC BlinkFeed SDK's TimelineProvider (no registry serves it): what a plugin
// implements to give BlinkFeed its timeline.
package com.htc.blinkfeed.provider;

import android.accounts.Account;

import com.htc.blinkfeed.data.Timeline;

public interface TimelineProvider<T> {
    Timeline getTimeline(Account account, String accountType, String authTokenType);

    /** Whether BlinkFeed clears the stories it showed before this timeline. */
    boolean getIsClearTimeline();

    void setOfflineOption(int option);
}
