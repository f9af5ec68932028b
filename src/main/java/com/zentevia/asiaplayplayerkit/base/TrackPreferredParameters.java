/*
 * Carries audio and subtitle language choices, their disable switches and a video bit-rate cap.
 * Builder.build() copies each builder field into a new instance, and buildUpon() goes the other
 * way, so a caller can change one setting and build a new instance while the original keeps its
 * values. The fields are public, so they can also be set directly, which bypasses the builder's
 * rules linking the text language and the subtitle flag.
 */
package com.zentevia.asiaplayplayerkit.base;

/**
 * Preferred parameters for track selection which configured to track selector.
 */
public class TrackPreferredParameters {
    public String preferredAudioLanguage = null;
    public String preferredTextLanguage = null;
    public boolean preferredSubtitleDisabled = false;
    public boolean preferredAudioDisabled = false;
    /**
     * An instance made with the no-argument constructor keeps -1 here, while one made through
     * Builder defaults to Integer.MAX_VALUE.
     */
    public int maxVideoBitRate = -1;

    /**
     * instantiated by {@link Builder}.
     */
    public TrackPreferredParameters() {
    }

    public static class Builder {
        public String preferredAudioLanguage = null;
        public String preferredTextLanguage = null;
        public boolean preferredSubtitleDisabled = false;
        public boolean preferredAudioDisabled = false;
        public int maxVideoBitRate = Integer.MAX_VALUE;

        public Builder() {
        }

        public TrackPreferredParameters build() {
            TrackPreferredParameters preferredParameters = new TrackPreferredParameters();
            preferredParameters.preferredAudioLanguage = this.preferredAudioLanguage;
            preferredParameters.preferredTextLanguage = this.preferredTextLanguage;
            preferredParameters.preferredSubtitleDisabled = this.preferredSubtitleDisabled;
            preferredParameters.preferredAudioDisabled = this.preferredAudioDisabled;
            preferredParameters.maxVideoBitRate = this.maxVideoBitRate;
            return preferredParameters;
        }

        public Builder maxVideoBitRate(int bitRate) {
            this.maxVideoBitRate = bitRate;
            return this;
        }

        public Builder preferredAudioDisable() {
            this.preferredAudioDisabled = true;
            return this;
        }

        public Builder preferredAudioLanguage(String language) {
            this.preferredAudioLanguage = language;
            return this;
        }

        /**
         * Disabling subtitles also clears any text language, so when this call comes after
         * preferredTextLanguage the built instance has no text language.
         */
        public Builder preferredSubtitleDisable() {
            this.preferredTextLanguage = null;
            this.preferredSubtitleDisabled = true;
            return this;
        }

        /**
         * Choosing a text language turns subtitles back on, so calling this after
         * preferredSubtitleDisable undoes the disable; the call order decides which setting wins.
         */
        public Builder preferredTextLanguage(String language) {
            this.preferredTextLanguage = language;
            this.preferredSubtitleDisabled = false;
            return this;
        }
    }

    public Builder buildUpon() {
        TrackPreferredParameters.Builder builder = new TrackPreferredParameters.Builder();
        builder.preferredAudioLanguage(getPreferredAudioLanguage());
        // The text language is copied before the disable check because preferredTextLanguage
        // resets the disabled flag to false, and preferredSubtitleDisable then sets it again and
        // clears the language. Example: a disabled instance whose public field holds "en" comes
        // back from the builder with a null language.
        builder.preferredTextLanguage(getPreferredTextLanguage());
        if (isPreferredSubtitleDisabled())
            builder.preferredSubtitleDisable();
        if (isPreferredAudioDisabled())
            builder.preferredAudioDisable();
        builder.maxVideoBitRate(getMaxVideoBitRate());
        return builder;
    }

    public int getMaxVideoBitRate() {
        return maxVideoBitRate;
    }

    public String getPreferredAudioLanguage() {
        return preferredAudioLanguage;
    }

    public String getPreferredTextLanguage() {
        return preferredTextLanguage;
    }

    public boolean isPreferredAudioDisabled() {
        return preferredAudioDisabled;
    }

    public boolean isPreferredSubtitleDisabled() {
        return preferredSubtitleDisabled;
    }

    @Override
    public String toString() {
        return "PreferredParameters{" +
                "preferredAudioLanguage='" + preferredAudioLanguage + '\'' +
                ", preferredTextLanguage='" + preferredTextLanguage + '\'' +
                ", preferredSubtitleDisabled=" + preferredSubtitleDisabled +
                '}';
    }
}
