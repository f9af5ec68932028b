/*
 * Event naming which kind of playback finished, plus a content id and name, all assigned after
 * construction.
 */
package com.zentevia.asiaplay.event;

public class MovieDoneEvent {
    public enum Source {
        TRAILER,
        MOVIE,
        EPISODE,
        LIVE;

        Source() {
        }
    }


    public Source source;
    public String contentId;
    public String contentName;

}
