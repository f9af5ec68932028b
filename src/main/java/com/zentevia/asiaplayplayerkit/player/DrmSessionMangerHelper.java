/*
 * Builds ExoPlayer DefaultDrmSessionManager instances that fetch licenses over HTTP through an
 * HttpMediaDrmCallback for the given URL and DRM scheme UUID, using the framework MediaDrm
 * provider. The offline variant can preset a stored key set id. The online variant can add headers
 * to each license request and returns null below API 18.
 */
package com.zentevia.asiaplayplayerkit.player;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.util.Map;
import java.util.UUID;

public class DrmSessionMangerHelper
{
	public static final String BUYDRM_WIDEVINE_LICENSE_SERVER_URL = "https://widevine.licensekeyserver.com";

	/**
	 * Create a drm session mananger in offline mode
	 *
	 * @param httpDataSource
	 * @param url
	 * @param offlineLicenseKeySetId
	 * @param drmSchemeUuid
	 * @return
	 */
	public static DefaultDrmSessionManager<FrameworkMediaCrypto> buildOfflineDrmSessionManager(HttpDataSource.Factory httpDataSource, String url, byte[] offlineLicenseKeySetId, UUID drmSchemeUuid)
	{
		HttpMediaDrmCallback httpMediaDrmCallback = new HttpMediaDrmCallback(url, httpDataSource);
		DefaultDrmSessionManager drmSessionManager = new DefaultDrmSessionManager.Builder()
				.setUuidAndExoMediaDrmProvider(drmSchemeUuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
				.c(false)
				.build(httpMediaDrmCallback);

		// With a null key set id the manager is returned as built, with no mode set, so it
		// requests licenses from url in the usual way.
		if (offlineLicenseKeySetId != null)
		{
			drmSessionManager.setMode(0, offlineLicenseKeySetId);
		}

		return drmSessionManager;
	}

	public static DefaultDrmSessionManager buildOnlineDrmSessionManager(HttpDataSource.Factory httpDataSource,
	                                                                    String url,
	                                                                    Map<String, String> drmRequestHeaders,
	                                                                    UUID drmSchemeUuid)
	{
		// Callers must handle null here, because no session manager is built below API 18.
		if (Util.SDK_INT < 18)
		{
			return null;
		}

		HttpMediaDrmCallback httpMediaDrmCallback = new HttpMediaDrmCallback(url, httpDataSource);
		// Headers are set on the callback before the manager is built. Entries whose key or value
		// is null are skipped rather than set.
		if (drmRequestHeaders != null)
		{
			for (Map.Entry<String, String> header : drmRequestHeaders.entrySet()) {
				String key = header.getKey();
				String val = header.getValue();
				if (key != null && val != null) {
                    httpMediaDrmCallback.setKeyRequestProperty(key, val);
				}
			}
		}

		DefaultDrmSessionManager drmSessionManager = new DefaultDrmSessionManager.Builder()
				.setUuidAndExoMediaDrmProvider(drmSchemeUuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
				.c(false)
				.build(httpMediaDrmCallback);

		return drmSessionManager;
	}
}
