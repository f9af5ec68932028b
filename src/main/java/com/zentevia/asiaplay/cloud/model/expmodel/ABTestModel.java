/*
 * Gson fills experiments by its key; getExperiments returns that same list, or null when the key
 * was absent.
 */
package com.zentevia.asiaplay.cloud.model.expmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The A/B test configuration: its experiments.
 */
public class ABTestModel {
    @SerializedName("experiments")
    public List<Experiment> experiments;

    public List<Experiment> getExperiments() {
        return experiments;
    }
}
