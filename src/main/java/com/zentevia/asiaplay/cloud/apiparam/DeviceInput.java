/*
 * Describes the calling device for a Gson-serialized request: model, unique id, OS type and
 * version, detection info, display name and registration id. The nested Builder creates one
 * DeviceInput up front and presets its osType. Each chained setter writes straight into that
 * instance until build returns it.
 */
package com.zentevia.asiaplay.cloud.apiparam;

import com.zentevia.asiaplay.cloud.apiparam.deviceinput.DetectionParameterValues;

import com.google.gson.annotations.SerializedName;

public class DeviceInput {
    @SerializedName("id")
    public String id;
    /**
     * Device model
     */
    @SerializedName("model")
    public String model;
    /**
     * Any unique identification that helps set your device apart from other devices
     */
    @SerializedName("uniqueId")
    public String uniqueId;
    /**
     * Device's OS
     */
    @SerializedName("osType")
    public String osType;
    @SerializedName("osVersion")
    public String osVersion;
    @SerializedName("detectionInfo")
    public DetectionParameterValues detectionInfo;
    @SerializedName("name")
    public String name;
    @SerializedName("registrationId")
    public String registrationId;

    /**
     * Chain parameters with the builder functions, then invoke {@link Builder#build()}.
     */
    public static class Builder {
        DeviceInput deviceInput;

        public Builder() {
            deviceInput = new DeviceInput();
            // Every device made by the builder reports osType ANDROID. No builder method changes
            // it, so any other value needs a direct field write.
            deviceInput.osType = "ANDROID";
        }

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
         * Returns the held instance rather than a copy, so reusing the builder after build keeps
         * editing the returned object. Any setter that was never called leaves its field null.
         */
        public DeviceInput build() {
            return deviceInput;
        }
    }
}
