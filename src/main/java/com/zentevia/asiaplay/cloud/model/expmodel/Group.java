/*
 * Holds one group of an experiment, as parsed by Gson. It has an id, an enabled flag, and a start
 * and end position given as floats. Setters and getters copy the values in and out unchanged.
 * Nothing here checks that the start is at or below the end.
 */
package com.zentevia.asiaplay.cloud.model.expmodel;

import com.google.gson.annotations.SerializedName;

public class Group {
    /**
     * When a key is missing from the JSON, the float stays at 0.0, so both positions default to
     * 0.0.
     */
    @SerializedName("groupEndPosition")
    private float groupEndPosition;
    @SerializedName("groupId")
    private String groupId;
    @SerializedName("groupStartPosition")
    private float groupStartPosition;
    /**
     * This defaults to false when the JSON omits it.
     */
    @SerializedName("enabled")
    private boolean enabled;

    public void setGroupEndPosition(float groupEndPosition) {
        this.groupEndPosition = groupEndPosition;
    }

    public float getGroupEndPosition() {
        return groupEndPosition;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupStartPosition(float groupStartPosition) {
        this.groupStartPosition = groupStartPosition;
    }

    public float getGroupStartPosition() {
        return groupStartPosition;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return
                "Group{" +
                        "groupEndPosition = '" + groupEndPosition + '\'' +
                        ",groupId = '" + groupId + '\'' +
                        ",groupStartPosition = '" + groupStartPosition + '\'' +
                        ",enabled = '" + enabled + '\'' +
                        "}";
    }
}
