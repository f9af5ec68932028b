// Stand-in for the HTC BlinkFeed SDK's Story (no registry serves it): one card of a timeline.
package com.htc.blinkfeed.data;

import android.content.Intent;

public class Story {
    public enum Type { VIDEO }

    private final Cover cover = new Cover();
    private String id;
    private String title;
    private boolean highlight;
    private long created;
    private Intent action;
    private Type type;
    private String video;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    /** Creation time in epoch milliseconds. */
    public void setCreated(long created) {
        this.created = created;
    }

    public Cover getCover() {
        return cover;
    }

    /** The intent BlinkFeed starts when the story is tapped. */
    public void setAction(Intent action) {
        this.action = action;
    }

    public Intent getAction() {
        return action;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public static class Cover {
        private String highQualityImage;
        private String normalQualityImage;
        private String lowQualityImage;

        public void setHighQualityImage(String url) {
            highQualityImage = url;
        }

        public void setNormalQualityImage(String url) {
            normalQualityImage = url;
        }

        public void setLowQualityImage(String url) {
            lowQualityImage = url;
        }
    }
}
