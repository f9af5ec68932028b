package com.zentevia.asiaplay.cloud.apiparam.deviceinput;

import unnamed.JsonField;

/**
 * One profile and level pair of a video decoder. Both halves are sent as strings.
 */
public class ProfileLevelInput {

    @JsonField("profile")
    public String profile;

    @JsonField("level")
    public String level;

}
