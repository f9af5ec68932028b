package com.zentevia.asiaplay.cloud.modelutils;

import com.zentevia.asiaplay.cloud.model.Video;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;

import java.util.ArrayList;
import java.util.List;

public class VideoModelUtils {


    /**
     * Process-wide static flag. markInitialized only ever sets it. Nothing shown here clears it.
     */
    public static boolean initialized;

    public static void markInitialized() {
        initialized = true;
    }

    /**
     * Fills the video's still (544 and 1200 wide) and key-visual lists from its artworks, the way
     * ProgramModelUtils.fillStillImages does for a program wrap. A video without artworks keeps
     * its lists.
     */
    public static void normalizeVideo(Video video) {
        if (video.artWorksList == null) {
            return;
        }
        ProgramWrap wrap = new ProgramWrap();
        ProgramModelUtils.fillStillImages(wrap, video.artWorksList);
        video.artWorksStill544List = wrap.artWorksStill544List;
        video.artWorksStill1200List = wrap.artWorksStill1200List;
        video.keyVisualList = wrap.keyVisualList;
    }

    /**
     * The videos of a list without its null entries; a null list gives an empty one.
     */
    public static List<Video> filterVideos(List<Video> videos) {
        List<Video> result = new ArrayList<>();
        if (videos != null) {
            for (Video video : videos) {
                if (video != null) {
                    result.add(video);
                }
            }
        }
        return result;
    }
}
