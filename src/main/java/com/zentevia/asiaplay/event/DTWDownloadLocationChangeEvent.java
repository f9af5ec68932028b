/*
 * Event class built from a location string; it declares no fields.
 */
package com.zentevia.asiaplay.event;

public class DTWDownloadLocationChangeEvent {
    public DTWDownloadLocationChangeEvent(String location) {

    }
}
