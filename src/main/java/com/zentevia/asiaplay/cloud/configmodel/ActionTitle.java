package com.zentevia.asiaplay.cloud.configmodel;

import unnamed.bt7;

/**
 * Holds one title string per locale tag: en, zh-TW and in-ID.
 */
public class ActionTitle {
    @bt7("en")
    public String en;
    @bt7("zh-TW")
    public String zhTW;
    @bt7("in-ID")
    public String inID;
}
