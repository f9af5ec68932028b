/*
 * Event type posted sticky by ABTestHelper, built from a possibly null ABTestModel; it declares no
 * fields.
 */
package com.zentevia.asiaplay.event;

import com.zentevia.asiaplay.cloud.model.expmodel.ABTestModel;

public class ExperimentConfigEvent {


    public ExperimentConfigEvent(ABTestModel experimentConfig) {
    }
}
