/*
 * Carries play-token request values, filled either by the six-argument constructor followed by the
 * chained force method, or by the deprecated Builder. No field carries a SerializedName
 * annotation.
 */
package com.zentevia.asiaplay.cloud.apiparam;

public class RequestPlayTokenParams {
    public String videoId;
    public String watchType;
    public String programType;
    public String deviceId;
    public String videoQuality;
    public String identity;
    /**
     * Stays false unless force(true) is called, because the six-argument constructor never sets
     * it.
     */
    public boolean force;

    public RequestPlayTokenParams(){
    }

    public RequestPlayTokenParams(String videoId, String watchType, String programType, String deviceId, String videoQuality, String identity){
        this.videoId = videoId;
        this.watchType = watchType;
        this.programType = programType;
        this.deviceId = deviceId;
        this.videoQuality = videoQuality;
        this.identity = identity;
    }

    /**
     * Returns this, so it can be chained directly onto the constructor call.
     */
    public RequestPlayTokenParams force(boolean force) {
        this.force = force;
        return this;
    }

    @Deprecated
    public static class Builder{
        RequestPlayTokenParams instance = new RequestPlayTokenParams();

        /**
         * watchType starts as movie, so watchTypeAsMovie only matters after watchTypeAsEpisode has
         * been called. programType stays null unless videoFromMovie or videoFromEpisode is called.
         */
        public Builder(String videoId){
            instance.videoId = videoId;
            instance.watchType = "movie";
        }

        public Builder deviceId(String deviceId){
            instance.deviceId = deviceId;
            return this;
        }

        public Builder watchTypeAsMovie(){
            instance.watchType = "movie";
            return this;
        }

        public Builder watchTypeAsEpisode(){
            instance.watchType = "episode";
            return this;
        }

        public Builder videoFromMovie(){
            instance.programType = "Video";
            return this;
        }

        public Builder videoFromEpisode(){
            instance.programType = "Episode";
            return this;
        }

        public Builder force(boolean force){
            instance.force = force;
            return this;
        }

        /**
         * Returns the held instance itself, so builder calls made afterwards still change it.
         */
        public RequestPlayTokenParams build(){
            return instance;
        }
    }
}
