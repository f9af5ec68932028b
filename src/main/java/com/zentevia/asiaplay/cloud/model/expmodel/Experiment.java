/*
 * Holds one experiment entry parsed by Gson from JSON. Each field maps to the JSON key named in
 * its SerializedName annotation. The entry carries its id, tag, description and random value, its
 * start and end dates as raw strings, an enabled flag, and the list of groups. The fields are
 * filled and read only through plain setters and getters, with no checks or conversions.
 */
package com.zentevia.asiaplay.cloud.model.expmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Experiment {
    /**
     * The value is kept as whatever string the JSON holds. Nothing here parses it as a number.
     */
    @SerializedName("random")
    private String random;
    /**
     * Both dates stay unparsed strings. Comparing or validating them is left to the caller.
     */
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("description")
    private String description;
    /**
     * This is null when the JSON has no "groups" key. Each element is parsed as a Group.
     */
    @SerializedName("groups")
    private List<Group> groups;
    @SerializedName("startDate")
    private String startDate;
    /**
     * When the key is absent, this keeps the default false, so a missing flag reads as disabled.
     */
    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("expId")
    private String expId;
    @SerializedName("tag")
    private String tag;

    public void setRandom(String random) {
        this.random = random;
    }

    public String getRandom() {
        return random;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setExpId(String expId) {
        this.expId = expId;
    }

    public String getExpId() {
        return expId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The tag field does not appear in this text.
     */
    @Override
    public String toString() {
        return
                "Experiment{" +
                        "random = '" + random + '\'' +
                        ",endDate = '" + endDate + '\'' +
                        ",description = '" + description + '\'' +
                        ",groups = '" + groups + '\'' +
                        ",startDate = '" + startDate + '\'' +
                        ",enabled = '" + enabled + '\'' +
                        ",expId = '" + expId + '\'' +
                        "}";
    }
}
