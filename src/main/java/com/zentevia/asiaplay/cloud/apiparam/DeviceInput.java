package com.zentevia.asiaplay.cloud.apiparam;

import com.zentevia.asiaplay.cloud.apiparam.deviceinput.DetectionParameterValues;

import unnamed.JsonName;

/**
 * A device is described by id, uniqueId and model. osType comes from the builder.
 */
public class DeviceInput {
    @JsonName("id")
    public String id;
    /**
     * Device model
     */
    @JsonName("model")
    public String model;
    /**
     * Any unique identification that helps set your device apart from other devices
     */
    @JsonName("uniqueId")
    public String uniqueId;
    /**
     * Device's OS
     */
    @JsonName("osType")
    public String osType;
    @JsonName("osVersion")
    public String osVersion;
    @JsonName("detectionInfo")
    public DetectionParameterValues detectionInfo;
    @JsonName("name")
    public String name;
    @JsonName("registrationId")
    public String registrationId;

    /**
     * Chain parameters with the builder functions, then invoke {@link Builder#build()}.
     */
    public static class Builder {
        DeviceInput deviceInput;

        public Builder() {
            deviceInput = new DeviceInput();
            // Every built device reports "ANDROID" unless the field is overwritten afterwards.
            deviceInput.osType = "ANDROID";
        }

        /**
         * Writes the id field, not a field named deviceId.
         */
        public Builder deviceId(String deviceId) {
            deviceInput.id = deviceId;
            return this;
        }

        public Builder uniqueId(String uniqueId) {
            deviceInput.uniqueId = uniqueId;
            return this;
        }

        public Builder model(String model) {
            deviceInput.model = model;
            return this;
        }

        public Builder osVersion(String osVersion) {
            deviceInput.osVersion = osVersion;
            return this;
        }

        public Builder name(String name) {
            deviceInput.name = name;
            return this;
        }

        public Builder registrationId(String registrationId) {
            deviceInput.registrationId = registrationId;
            return this;
        }

        public Builder detectionInfo(DetectionParameterValues detectionInfo) {
            deviceInput.detectionInfo = detectionInfo;
            return this;
        }

        /**
         * Returns the same instance each time, so later setter calls also change a built object.
         */
        public DeviceInput build() {
            return deviceInput;
        }
    }
}
