/*
 * Flattened, player-independent snapshot of one track's format: type, id, bitrate, codec,
 * container, video size and frame rate, audio sample rate and channels, DRM scheme and language.
 * One obtain overload copies another snapshot field by field, and the other reads a media3 Format,
 * so callers hold plain values rather than player objects. toString prints only the fields that
 * fit the track type and falls back to every field for any other type.
 */
package com.zentevia.asiaplayplayerkit.model;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;

import com.zentevia.asiaplayplayerkit.exoplayer.TrackType;

public class TrackFormatInfo {

    /**
     * Starts as UNKNOWN_TYPE, which makes toString print every field.
     */
    public TrackType trackType = TrackType.UNKNOWN_TYPE;
    // track usual fields
    public String id;
    public int bitrate;
    public String codec;
    // video container format
    public String containerFormat;
    //video
    public int resolutionWidth;
    public int resolutionHeight;
    public float frameRate;
    //audio
    public int audioSampleRate;
    public int channelCount;

    // drm
    public String schemeType;
    public String sampleMineType;

    // common
    public String language;

    /**
     * Returns null for a null argument instead of throwing; otherwise it builds a new instance
     * with all thirteen fields copied, so later edits to one object do not affect the other.
     */
    public static TrackFormatInfo obtain(TrackFormatInfo info) {
        if (info == null) {
            return null;
        }
        TrackFormatInfo trackFormatInfo = new TrackFormatInfo();
        trackFormatInfo.trackType = info.trackType;
        trackFormatInfo.id = info.id;
        trackFormatInfo.bitrate = info.bitrate;
        trackFormatInfo.containerFormat = info.containerFormat;
        trackFormatInfo.resolutionWidth = info.resolutionWidth;
        trackFormatInfo.resolutionHeight = info.resolutionHeight;
        trackFormatInfo.language = info.language;
        trackFormatInfo.frameRate = info.frameRate;
        trackFormatInfo.codec = info.codec;
        trackFormatInfo.sampleMineType = info.sampleMineType;
        trackFormatInfo.schemeType = info.schemeType;
        trackFormatInfo.audioSampleRate = info.audioSampleRate;
        trackFormatInfo.channelCount = info.channelCount;
        return trackFormatInfo;
    }

    /**
     * format must be non-null. Values are read straight from Format's public fields without
     * range checks, so whatever the player stored there is passed through unchanged.
     */
    public static TrackFormatInfo obtain(TrackType trackType, Format format) {
        TrackFormatInfo trackFormatInfo = new TrackFormatInfo();
        trackFormatInfo.trackType = trackType;
        // Names differ from Format's: containerMimeType goes to containerFormat, codecs to codec,
        // sampleMimeType to sampleMineType, sampleRate to audioSampleRate, and width and height to
        // resolutionWidth and resolutionHeight.
        trackFormatInfo.id = format.id;
        trackFormatInfo.bitrate = format.bitrate;
        trackFormatInfo.containerFormat = format.containerMimeType;
        trackFormatInfo.resolutionWidth = format.width;
        trackFormatInfo.resolutionHeight = format.height;
        trackFormatInfo.language = format.language;
        trackFormatInfo.frameRate = format.frameRate;
        trackFormatInfo.codec = format.codecs;
        trackFormatInfo.sampleMineType = format.sampleMimeType;
        DrmInitData drmInitData = format.drmInitData;
        // schemeType is copied only when format.drmInitData is non-null; otherwise it stays null.
        if (drmInitData != null) {
            trackFormatInfo.schemeType = drmInitData.schemeType;
        }
        // Numeric fields that Format leaves unset hold Format.NO_VALUE (-1), so these ints and the
        // video fields above may be -1 rather than 0.
        trackFormatInfo.audioSampleRate = format.sampleRate;
        trackFormatInfo.channelCount = format.channelCount;
        return trackFormatInfo;
    }

    @Override
    public String toString() {
        // The video form leaves out audioSampleRate and channelCount.
        if (trackType == TrackType.VIDEO_TYPE) {
            return "TrackFormatInfo{" +
                    "trackType=" + trackType +
                    "', id=" + id +
                    "', bitrate=" + bitrate +
                    "', codec='" + codec +
                    "', containerFormat='" + containerFormat +
                    "', resolutionWidth=" + resolutionWidth +
                    ", resolutionHeight=" + resolutionHeight +
                    ", frameRate=" + frameRate +
                    ", sampleMineType='" + sampleMineType +
                    "', schemeType='" + schemeType +
                    "', language='" + language + "'" +
                    '}';
        } else if (trackType == TrackType.AUDIO_TYPE) {
            // The audio form leaves out resolution and frame rate, and prints channelCount under
            // the label "channel".
            return "TrackFormatInfo{" +
                    "trackType=" + trackType +
                    "', id=" + id +
                    "', bitrate=" + bitrate +
                    "', codec='" + codec +
                    "', containerFormat='" + containerFormat +
                    "', sampleMineType='" + sampleMineType +
                    "', schemeType='" + schemeType +
                    "', audioSampleRate=" + audioSampleRate +
                    ", language='" + language +
                    "', channel='" + channelCount + "'" +
                    '}';
        } else if (trackType == TrackType.SUBTITLE_TYPE) {
            // The subtitle form keeps only type, id, bitrate, codec, scheme and language.
            return "TrackFormatInfo{" +
                    "trackType=" + trackType +
                    "', id=" + id +
                    "', bitrate=" + bitrate +
                    "', codec='" + codec +
                    "', schemeType='" + schemeType +
                    "', language='" + language + "'" +
                    '}';
        } else {
            // Any other type, including the default UNKNOWN_TYPE, prints every field.
            return "TrackFormatInfo{" +
                    "trackType=" + trackType +
                    "', id=" + id +
                    "', bitrate=" + bitrate +
                    "', codec='" + codec +
                    "', containerFormat='" + containerFormat +
                    "', resolutionWidth=" + resolutionWidth +
                    ", resolutionHeight=" + resolutionHeight +
                    ", frameRate=" + frameRate +
                    ", sampleMineType='" + sampleMineType +
                    "', schemeType='" + schemeType +
                    "', audioSampleRate=" + audioSampleRate +
                    ", language='" + language +
                    "', channel='" + channelCount + "'" +
                    '}';
        }
    }
}
