/*
 * Empty event class with a no-argument constructor and no state.
 */
package com.zentevia.asiaplay.event;

public class DTWAccountChangedDataClearEvent {
    public DTWAccountChangedDataClearEvent() {

    }
}
