/*
 * Turns MediaProperties into a Media3 MediaSource. Callers fill the public fields and may add a
 * DRM session manager or provider through the chained setters, then call buildMediaSources.
 * Content that is not DASH gets a plain DefaultMediaSourceFactory source. DASH content gets signed
 * headers and a cookie on every request, DRM taken from the session manager, the provider or the
 * properties in that order, and VTT subtitles merged in as side sources. The static
 * generateMediaItemFromMediaProperties builds a Widevine-configured item builder without using
 * these fields.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

import android.content.Context;
import android.net.Uri;

import androidx.media3.datasource.ResolvingDataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.SingleSampleMediaSource;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.model.MediaProperties;
import com.zentevia.asiaplayplayerkit.model.SubtitleResource;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.media3.common.C;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.dash.manifest.DashManifestParser;
import androidx.media3.exoplayer.offline.FilteringManifestParser;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;

public class ExoplayerMediaSourceBuilder {

    public MediaProperties mediaProperties;
    public MediaTag mediaTag;
    /**
     * Used as is for sources that are not DASH and for subtitles, and wrapped with header
     * injection for DASH.
     */
    public DefaultDataSource.Factory dataSourceFactory;

    public Context context;

    /**
     * In the DASH path this takes precedence over drmSessionManagerProvider and over any DRM
     * settings from mediaProperties. Neither DRM field is used for content that is not DASH.
     */
    public DrmSessionManager drmSessionManager;
    public DrmSessionManagerProvider drmSessionManagerProvider;


    /**
     * Adds a Widevine configuration only when the license server URL is non-null, so an empty
     * string still counts; a null video URL gives a null URI. The key set ID is copied, so later
     * changes to the caller's array do not reach the item.
     */
    public static MediaItem.Builder generateMediaItemFromMediaProperties(MediaProperties mediaContainer, MediaTag mediaTag) {
        String videoUrl = mediaContainer.getVideoUrl();
        byte[] offlineLicenseKeySetId = mediaContainer.getOfflineLicenseKeySetId();
        String licenseServerUrl = mediaContainer.getLicenseServerUrl();
        Map<String, String> mapExtraLicenseProxyProperties = mediaContainer.getExtraLicenseProxyProperties();

        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();

        Uri uri = videoUrl == null ? null : Uri.parse(videoUrl);


        mediaItemBuilder = mediaItemBuilder
                .setUri(uri)
                .setTag(mediaTag);


        if (licenseServerUrl != null) {

            MediaItem.DrmConfiguration.Builder drmBuilder
                    = new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID);

            if (offlineLicenseKeySetId != null) {

                drmBuilder.setKeySetId(Arrays.copyOf(offlineLicenseKeySetId, offlineLicenseKeySetId.length));
            }

            drmBuilder = drmBuilder.setLicenseUri(Uri.parse(licenseServerUrl));

            if (mapExtraLicenseProxyProperties != null) {
                drmBuilder = drmBuilder.setLicenseRequestHeaders(mapExtraLicenseProxyProperties);
            }


            MediaItem.DrmConfiguration drmConfiguration = drmBuilder.build();

            mediaItemBuilder = mediaItemBuilder.setDrmConfiguration(drmConfiguration);
        }

        return mediaItemBuilder;
    }


    public MediaSource buildMediaSources() {

        MediaProperties mediaProperties = this.mediaProperties;
        MediaTag mediaTag = this.mediaTag;
        DefaultDataSource.Factory dataSourceFactory = this.dataSourceFactory;


        Uri contentUri = Uri.parse(mediaProperties.getVideoUrl());
        PlayerLogger.d("ExoplayerMediaSourceBuilder", "buildMediaSource contentUri : " + contentUri);


        int contentType = mediaProperties.getContentType();


        // Every type other than C.TYPE_DASH takes this path, which also adds no signed headers and
        // no subtitles.
        if (contentType != C.TYPE_DASH) {

            DefaultMediaSourceFactory mediaSourceFactory =
                    new DefaultMediaSourceFactory(dataSourceFactory);

            // MediaItem for the content uri only, without DRM configuration
            MediaItem.Builder mediaItemBuilder = new MediaItem.Builder().setUri(contentUri);
            
            mediaItemBuilder = mediaItemBuilder.setTag(mediaTag);

            return mediaSourceFactory.createMediaSource(mediaItemBuilder.build());
        } else {        //C.TYPE_DASH


            // Cookie is put after the signed headers, so it replaces any Cookie entry among them.
            // With neither set the map stays empty and requests go out unchanged.
            HashMap<String, String> map = new HashMap<String, String>();

            if (mediaProperties.getSignedHeaders() != null) {
                map.putAll(mediaProperties.getSignedHeaders());
            }
            if (mediaProperties.getSignedCookie() != null) {
                map.put("Cookie", mediaProperties.getSignedCookie());
            }

            // The resolver adds these headers to every DataSpec resolved through this factory, so
            // manifest and segment requests both carry them.
            ResolvingDataSource.Resolver signedHeaders = dataSpec -> dataSpec.withAdditionalHeaders(map);
            ResolvingDataSource.Factory factory = new ResolvingDataSource.Factory(dataSourceFactory, signedHeaders);

            DashMediaSource.Factory dashMediaSourceFactory = new DashMediaSource.Factory(factory);

            // Given no stream keys, the filtering parser passes the parsed manifest on unfiltered.
            dashMediaSourceFactory.setManifestParser(new FilteringManifestParser<>(new DashManifestParser(), null));


            MediaItem.Builder mediaItemBuilder = new MediaItem.Builder()

                    .setUri(contentUri)
                    .setTag(mediaTag);

            // An explicit session manager is returned for every item. Failing that the provider is
            // used, and failing both a DRM configuration is built from mediaProperties. In the
            // first two cases no DRM configuration is added to the item.
            if (drmSessionManager != null) {

                dashMediaSourceFactory.setDrmSessionManagerProvider(item -> drmSessionManager);
            } else if (drmSessionManagerProvider != null) {

                dashMediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider);
            } else {
                // Offline playback sets only the stored key set ID, with no license URI; without a
                // key set ID the item gets no DRM configuration at all.
                if (mediaProperties.isOffline()) {


                    byte[] offlineLicenseKeySetId = mediaProperties.getOfflineLicenseKeySetId();

                    if (offlineLicenseKeySetId != null) {


                        MediaItem.DrmConfiguration.Builder drmBuilder
                                = new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID);
                        drmBuilder = drmBuilder.setKeySetId(Arrays.copyOf(offlineLicenseKeySetId, offlineLicenseKeySetId.length));
                        MediaItem.DrmConfiguration drmConfiguration = drmBuilder.build();
                        mediaItemBuilder = mediaItemBuilder.setDrmConfiguration(drmConfiguration);
                    }

                } else {

                    String licenseServerUrl = mediaProperties.getLicenseServerUrl();

                    // Unlike generateMediaItemFromMediaProperties, an empty license URL here means
                    // no DRM configuration.
                    if (licenseServerUrl != null && !licenseServerUrl.isEmpty()) {

                        Map<String, String> mapExtraLicenseProxyProperties = mediaProperties.getExtraLicenseProxyProperties();

                        MediaItem.DrmConfiguration.Builder drmBuilder
                                = new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID);

                        drmBuilder = drmBuilder.setLicenseUri(Uri.parse(licenseServerUrl));

                        if (mapExtraLicenseProxyProperties != null) {
                            drmBuilder = drmBuilder.setLicenseRequestHeaders(mapExtraLicenseProxyProperties);
                        }

                        MediaItem.DrmConfiguration drmConfiguration = drmBuilder.build();
                        mediaItemBuilder = mediaItemBuilder.setDrmConfiguration(drmConfiguration);
                    }
                }
            }
            MediaItem mediaItem = mediaItemBuilder.build();

            MediaSource dashMediaSource = dashMediaSourceFactory.createMediaSource(mediaItem);

            List<SubtitleResource> listSubtitleResource = mediaProperties.getListSubtitleResource();

            ArrayList<MediaItem.SubtitleConfiguration> subtitleConfigurations = new ArrayList<>();
            // Resources with a null link are skipped. Each of the others becomes a VTT
            // configuration flagged as default, with its language.
            if (listSubtitleResource != null && listSubtitleResource.size() > 0) {
                for (SubtitleResource subtitleResource : listSubtitleResource) {

                    if (subtitleResource.getLink() == null) {
                        continue;
                    }

                    MediaItem.SubtitleConfiguration.Builder configurationBuilder =
                            new MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitleResource.getLink()));
                    configurationBuilder = configurationBuilder.setLanguage(subtitleResource.getLanguage());
                    configurationBuilder = configurationBuilder.setMimeType(MimeTypes.TEXT_VTT);
                    configurationBuilder = configurationBuilder.setSelectionFlags(C.SELECTION_FLAG_DEFAULT);

                    MediaItem.SubtitleConfiguration subtitleConfiguration = configurationBuilder.build();

                    subtitleConfigurations.add(subtitleConfiguration);
                }
            }


            // The DASH source is wrapped only when at least one subtitle exists. Slot 0 holds the
            // DASH source and subtitle i goes to slot i + 1, so two subtitles give an array of
            // three sources merged by MergingMediaSource.
            if (!subtitleConfigurations.isEmpty()) {


                int subtitleCount = subtitleConfigurations.size();
                MediaSource[] mediaSources = new MediaSource[subtitleCount + 1];

                mediaSources[0] = dashMediaSource;

                for (int i = 0; i < subtitleCount; i++) {

                    MediaItem.SubtitleConfiguration subtitleConfiguration = subtitleConfigurations.get(i);

                    String language = subtitleConfiguration.language;
                    String uri = subtitleConfiguration.uri.toString();

                    MediaItem.SubtitleConfiguration.Builder subBuilder = new MediaItem.SubtitleConfiguration.Builder(Uri.parse(uri));
                    subBuilder = subBuilder.setLanguage(language);
                    subBuilder = subBuilder.setMimeType(MimeTypes.TEXT_VTT);
                    subBuilder = subBuilder.setSelectionFlags(C.SELECTION_FLAG_DEFAULT);
                    MediaItem.SubtitleConfiguration newSubtitleConfiguration = subBuilder.build();

                    // Subtitle sources use the unwrapped dataSourceFactory, so their requests
                    // carry neither the signed headers nor the cookie. C.TIME_UNSET leaves their
                    // duration unknown.
                    MediaSource mediaSource = new SingleSampleMediaSource
                            .Factory(dataSourceFactory)
                            .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy())
                            .createMediaSource(newSubtitleConfiguration, C.TIME_UNSET);
                    mediaSources[i + 1] = mediaSource;

                }

                return new MergingMediaSource(mediaSources);
            }

            return dashMediaSource;
        }
    }

    /**
     * Needs context to be set; the result depends only on it and the fixed name passed to
     * Util.getUserAgent.
     */
    public String getUserAgent() {
        return Util.getUserAgent(this.context, "com.zentevia.asiaplayplayerkit");
    }

    /**
     * Returns this for chaining; a non-null value overrides the provider in buildMediaSources.
     */
    public ExoplayerMediaSourceBuilder setDrmSessionManager(DrmSessionManager drmSessionManager) {
        this.drmSessionManager = drmSessionManager;
        return this;
    }

    /**
     * Consulted only when no session manager is set.
     */
    public ExoplayerMediaSourceBuilder setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
        this.drmSessionManagerProvider = drmSessionManagerProvider;
        return this;
    }

}
