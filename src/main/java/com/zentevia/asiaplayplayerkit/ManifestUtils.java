/*
 * Fetches a DASH manifest over a URLConnection and parses it with DashManifestXmlParser, then
 * either flattens it into plain info objects or renders it as readable text. obtainDashManifest
 * sends optional request headers and returns null when the URL, connection, stream or parse fails.
 * For each period it copies the start time, plus every representation's adaptation-set type, base
 * URLs and Format. printDashManifest lets failures propagate and lists each representation's
 * Format with its codec profile and level.
 */
package com.zentevia.asiaplayplayerkit;

import android.net.Uri;
import android.util.Pair;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdaptationSetBundle;
import unnamed.CodecProfileUtil;
import unnamed.DashManifestXmlParser;
import unnamed.DecoderInfo;
import unnamed.ManifestBaseUrl;
import unnamed.ManifestRepresentation;
import unnamed.ParsedDashManifest;
import unnamed.TimelineEvent;

/**
 * Print mpdUrl with network consideration, that should not run on main thread
 */
public class ManifestUtils {

    /**
     * Returns null instead of throwing for a malformed URL, a failed openConnection, a failed
     * getInputStream or a parse IOException; only close() in the finally block can still throw.
     */
    public static DashManifestInfo obtainDashManifest(String mpdUrl, HashMap<String, String> headerMap) throws IOException {
        URL urlObj = null;

        InputStream inputStream = null;
        URLConnection urlConnection = null;
        try {
            urlObj = new URL(mpdUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        if (urlObj == null) {
            return null;
        }
        try {
            urlConnection = urlObj.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (urlConnection == null) {
            return null;
        }

        // Headers have to be added before getInputStream connects, because URLConnection rejects
        // request properties once it is connected.
        if (headerMap != null) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                urlConnection.addRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        try {
            inputStream = urlConnection.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (inputStream == null) {
            return null;
        }

        DashManifestXmlParser parser = new DashManifestXmlParser();
        ParsedDashManifest manifest = null;
        try {
            manifest = parser.parse(Uri.parse(mpdUrl), inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            inputStream.close();
        }

        DashManifestInfo dashManifestInfo = null;
        // A failed parse leaves manifest null, so the method returns null rather than an empty
        // DashManifestInfo.
        if (manifest != null) {
            dashManifestInfo = new DashManifestInfo();
            dashManifestInfo.dynamic = manifest.dynamic;
            dashManifestInfo.durationMs = manifest.durationMs;
            int periodCount = manifest.periods.size();
            for (int i = 0; i < periodCount; i++) {
                TimelineEvent period = manifest.getPeriod(i);
                PeriodInfo periodInfo = new PeriodInfo();
                // Representations from all of a period's adaptation sets go into one flat list,
                // each tagged with its set's type. For example, a video set with 3 representations
                // followed by an audio set with 2 yields 5 entries, the video ones first.
                periodInfo.representationInfoList = new ArrayList<>();
                periodInfo.startMs = period.startMs;
                List<AdaptationSetBundle> adaptationSets = period.adaptationSets;
                // A null adaptation-set or representation list is skipped, which leaves the period
                // with fewer entries or none.
                if (adaptationSets != null) {
                    for (int j = 0; j < adaptationSets.size(); j++) {
                        AdaptationSetBundle adaptationSet = adaptationSets.get(j);
                        int adaptationSetType = adaptationSet.type;
                        List<ManifestRepresentation> representationList = adaptationSet.representations;
                        if (representationList != null) {
                            for (int k = 0; k < representationList.size(); k++) {
                                ManifestRepresentation representation = representationList.get(k);
                                RepresentationInfo representationInfo = new RepresentationInfo();
                                representationInfo.type = adaptationSetType;
                                // Shares the representation's base-URL list and Format instance
                                // rather than copying them.
                                representationInfo.baseUrl = representation.baseUrls;
                                representationInfo.format = representation.format;
                                periodInfo.representationInfoList.add(representationInfo);
                            }
                        }
                    }
                }
                dashManifestInfo.periodInfoList.add(periodInfo);
            }
        }

        return dashManifestInfo;
    }

    /**
     * Unlike obtainDashManifest, this method lets every failure propagate, whether it is a
     * malformed URL, a connection error or a parse error.
     */
    public static String printDashManifest(String mpdUrl) throws IOException {
        StringBuilder sb = new StringBuilder();

        URL url = new URL(mpdUrl);
        URLConnection urlConnection = url.openConnection();
        InputStream inputStream = urlConnection.getInputStream();
        try {
        DashManifestXmlParser parser = new DashManifestXmlParser();
        ParsedDashManifest manifest = parser.parse(Uri.parse(mpdUrl), inputStream);
        int periodCount = manifest.periods.size();
        for (int i = 0; i < periodCount; i++) {
            TimelineEvent period = manifest.getPeriod(i);
            // Each period prints as "Period i : ". Each representation then prints as a block: "
            // {", the Format's toString, an optional profile/level line, then "    }" and a blank
            // line.
            sb.append("Period ").append(i).append(" : ").append("\n");

            // Print every representation format.
            List<AdaptationSetBundle> adaptationSets = period.adaptationSets;
            for (AdaptationSetBundle adaptationSet : adaptationSets) {
                List<ManifestRepresentation> representationList = adaptationSet.representations;
                for (ManifestRepresentation representation : representationList) {
                    Format format = representation.format;
                    sb.append("    {").append("\n");
                    sb.append(format.toString()).append("\n");

                    HashMap<MediaCodecUtil.a, List<DecoderInfo>> codecs = MediaCodecUtil.a;

                    // Print codec profile & level
                    Pair codecProfileLevel = CodecProfileUtil.getCodecProfileAndLevel(format);
                    // The profile and level line appears only when CodecProfileUtil returns a pair
                    // for this Format.
                    if (codecProfileLevel != null) {
                        sb.append("    profile=").append(codecProfileLevel.first)
                                .append("    level=").append(codecProfileLevel.second)
                                .append("\n");
                    }
                    sb.append("    }").append("\n").append("\n");
                }
            }
            sb.append("\n");
        }
        } finally {
            inputStream.close();
        }
        return sb.toString();
    }

    /**
     * periodInfoList starts as an empty list, so it is never null; it stays empty when the
     * manifest has no periods.
     */
    public static class DashManifestInfo {
        public long durationMs;
        public boolean dynamic;
        public List<PeriodInfo> periodInfoList = new ArrayList<>();
    }

    /**
     * representationInfoList is null until obtainDashManifest assigns a fresh list, which it does
     * before filling it.
     */
    public static class PeriodInfo {
        public long startMs;
        public List<RepresentationInfo> representationInfoList;
    }

    public static class RepresentationInfo {
        /**
         * Copied from the owning adaptation set, so every representation of one set carries the
         * same value.
         */
        public int type;
        public List<ManifestBaseUrl> baseUrl;
        public Format format;
    }
}
