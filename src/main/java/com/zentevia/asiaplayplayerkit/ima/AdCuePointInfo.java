/*
 * Sorts a list of ad cue points into a pre-roll flag for 0, a post-roll flag for -1, and a
 * mid-roll list for positive values, which the getters then expose.
 */
package com.zentevia.asiaplayplayerkit.ima;

import java.util.ArrayList;
import java.util.List;

public class AdCuePointInfo {

    public boolean preRollAdBreak;

    public boolean postRollAdBreak;

    /**
     * Mid-roll points are kept in input order, duplicates included.
     */
    public final ArrayList<Float> midRollAdBreakList = new ArrayList<>();

    public AdCuePointInfo() {
    }

    public List<Float> getMidRollAdBreakList() {
        return midRollAdBreakList;
    }

    public boolean hasPostRollAdBreak() {
        return postRollAdBreak;
    }

    public boolean hasPreRollAdBreak() {
        return preRollAdBreak;
    }

    /**
     * A null list gives no breaks at all. Negative values other than -1 are ignored; for example,
     * 0, 30.5 and -1 set both flags and leave the mid-roll list as [30.5].
     */
    public AdCuePointInfo(List<Float> cuePoints) {
        if (null != cuePoints) {
            for (Float cuePoint : cuePoints) {
                if (cuePoint == 0f) {
                    preRollAdBreak = true;
                }
                if (cuePoint == -1f) {
                    postRollAdBreak = true;
                }
                // cuepoint is larger than 0 and not post_roll
                if (cuePoint > 0f) {
                    midRollAdBreakList.add(cuePoint);
                }
            }
        }
    }

}
