/*
 * Probes the device's DRM support and reports it as a DrmSchemeInfo object and as JSON. detect
 * starts runDetection on a one-off background thread. That thread opens a MediaDrm for ClearKey,
 * Widevine and PlayReady in turn and records support and properties in a fresh DrmSchemeInfo. It
 * then adds the DrmManagerClient engine list and swaps the result into drmSchemeInfo while holding
 * lock. generateDrmInfo later reads drmSchemeInfo through the three generate*InfoJSON helpers.
 * Each JSON object is built on first use and cached in a field, so detection has to finish before
 * the first JSON call for the JSON to show its results.
 */
package com.zentevia.asiaplayplayerkit.player;

import android.content.Context;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.Build;
import android.util.Log;

import com.zentevia.asiaplayplayerkit.model.DrmSchemeInfo;
import com.zentevia.asiaplayplayerkit.type.Device;
import com.google.android.exoplayer2.C;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detect device DRM schemes available
 */
public class DrmSchemeDetector
{

	public static final String WV_DRM_INFO_REQUEST_STATUS_KEY = "WVDrmInfoRequestStatusKey";
	public static final String WV_DRM_INFO_REQUEST_VERSION_KEY = "WVDrmInfoRequestVersionKey";

	private static DrmSchemeDetector drmSchemeDetector;

	private final String TAG = getClass().getSimpleName();

	private DrmSchemeInfo drmSchemeInfo = new DrmSchemeInfo();
	/**
	 * Zero-length array used only as a monitor. detect holds the instance lock only while it
	 * submits the task, so this lock is what keeps two background detections from running their
	 * checks at the same time.
	 */
	private Object[] lock = new Object[0];

	private static final String SECURITY_LEVEL_PROPERTY = "securityLevel";

	public static String WIDEVINE_MIME_TYPE = "video/wvm";

	private static final int DEVICE_IS_PROVISIONED = 0;
	private static final int DEVICE_IS_NOT_PROVISIONED = 1;
	private static final int DEVICE_IS_PROVISIONED_SD_ONLY = 2;

	/**
	 * Cached JSON fragments, filled lazily by the generate methods below and never cleared
	 * afterwards.
	 */
	private JSONObject clearKeyInfo;
	private JSONObject widevineInfo;
	private JSONObject playReadyInfo;
	private JSONObject drmInfo;

	/**
	 * Returns whatever drmSchemeInfo holds at call time without waiting for this call's detection,
	 * whose result replaces the field later on the worker thread. shutdown lets the single queued
	 * task run to completion and then ends the thread.
	 */
	public synchronized DrmSchemeInfo detect(final Context context)
	{
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(() -> runDetection(context)); //run in background thread
		executor.shutdown();
		return drmSchemeInfo;
	}

	private void runDetection(Context context)
	{
		synchronized (lock)
		{
			// Results are gathered in a new object and assigned to the shared field once, only
			// after every check and the engine list are done.
			DrmSchemeInfo info = new DrmSchemeInfo();

			checkClearKeyAvailable(info);
			checkWidevineAvailable(info);
			checkPlayReadyAvailable(info);

			info.setAvailableDrmEngines(getAvailableDrmEnginesInfo(context));
			this.drmSchemeInfo = info;
		}
	}

	private void checkClearKeyAvailable(DrmSchemeInfo info)
	{

		// MediaDrm exists from API 18; on older levels each check returns without touching info.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
		{
			MediaDrm mediaDrm = null;
			try
			{
				// The constructor throws when the scheme is unsupported, so reaching the next line
				// means ClearKey is available.
				mediaDrm = new MediaDrm(C.CLEARKEY_UUID);
				info.setIsSupportClearKey(true);
				info.setClearKeyVendor(mediaDrm.getPropertyString("vendor"));
				info.setClearKeyVersion(mediaDrm.getPropertyString("version"));
				info.setClearKeyDescription(mediaDrm.getPropertyString("description"));
			}
			catch (Exception ex)
			{
				info.setIsSupportClearKey(false);
				Log.v(TAG, "Not support ClearKey");
			}
			finally
			{
				// Releasing in finally frees the native DRM session even when a property read
				// throws.
				if (mediaDrm != null)
				{
					mediaDrm.release();
				}
			}
		}
	}

	private void checkPlayReadyAvailable(DrmSchemeInfo info)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
		{
			MediaDrm mediaDrm = null;
			try
			{
				// For PlayReady only support is recorded; no properties are read.
				mediaDrm = new MediaDrm(C.PLAYREADY_UUID);
				info.setIsSupportPlayReady(true);
			}
			catch (UnsupportedSchemeException ex)
			{
				info.setIsSupportPlayReady(false);
				Log.v(TAG, "Not support PlayReady");
			}
			finally
			{
				if (mediaDrm != null)
				{
					mediaDrm.release();
				}
			}
		}
	}

	private void checkWidevineAvailable(DrmSchemeInfo info)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
		{
			MediaDrm mediaDrm = null;
			try
			{
				// Vendor, version, description, security level and algorithms are read as plain
				// property strings and stored exactly as returned.
				mediaDrm = new MediaDrm(C.WIDEVINE_UUID);
				info.setIsSupportWidevine(true);
				info.setWidevineVendor(mediaDrm.getPropertyString("vendor"));
				info.setWidevineVersion(mediaDrm.getPropertyString("version"));
				info.setWidevineDescription(mediaDrm.getPropertyString("description"));

				//L1, L2, L3
				info.setWidevineSecurityLevel(mediaDrm.getPropertyString("securityLevel"));

				/**
				 * Other implement algorithms
				 *
				 * AES/CBC
				 * HMAC-SHA256
				 */
				info.setWidevineAlgorithms(mediaDrm.getPropertyString("algorithms"));

				// getMaxHdcpLevel exists from API 28; below that the Widevine HDCP level is never
				// set.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
				{
					String hdcpLevelDesc = "";
					int hdcpLevel = mediaDrm.getMaxHdcpLevel();
					// A level not listed in these cases leaves the description as the empty
					// string.
					switch (hdcpLevel)
					{
						case MediaDrm.HDCP_LEVEL_UNKNOWN:
							hdcpLevelDesc = "The DRM plugin did not report an HDCP level, or an error occurred accessing it";
							break;
						case MediaDrm.HDCP_NONE:
							hdcpLevelDesc = "HDCP is not supported on this device, content is unprotected";
							break;
						case MediaDrm.HDCP_V1:
							hdcpLevelDesc = "1.0";
							break;
						case MediaDrm.HDCP_V2:
							hdcpLevelDesc = "2.0";
							break;
						case MediaDrm.HDCP_V2_1:
							hdcpLevelDesc = "2.1";
							break;
						case MediaDrm.HDCP_V2_2:
							hdcpLevelDesc = "2.2";
							break;
						case MediaDrm.HDCP_NO_DIGITAL_OUTPUT:
							hdcpLevelDesc = "No digital output, implicitly secure";
							break;
					}

					info.setWidevineHdcpLevel(hdcpLevelDesc);
				}

			}
			catch (UnsupportedSchemeException ex)
			{
				// Only an unsupported scheme sets support to false. Any other exception leaves
				// support true, with the fields set only as far as the reads got.
				info.setIsSupportWidevine(false);
				Log.e(TAG, "Not support Widevine", ex);
			}
			catch (Exception ex)
			{
			}
			finally
			{
				if (mediaDrm != null)
				{
					mediaDrm.release();
				}
			}
		}
	}

	/**
	 * Built from whatever drmSchemeInfo holds at the first call. The later runs of detection do
	 * not update this cached object, and the same holds for the Widevine and PlayReady helpers.
	 */
	private JSONObject generateClearKeyInfoJSON() throws JSONException
	{
		if (clearKeyInfo == null)
		{
			this.clearKeyInfo = new JSONObject();
			this.clearKeyInfo.put("support", drmSchemeInfo.getIsSupportClearKey());
			this.clearKeyInfo.put("vendor", drmSchemeInfo.getClearKeyVendor());
			this.clearKeyInfo.put("version", drmSchemeInfo.getClearKeyVersion());
			this.clearKeyInfo.put("description", drmSchemeInfo.getClearKeyDescription());
		}
		return this.clearKeyInfo;
	}


	private JSONObject generateWidevineInfoJSON() throws JSONException
	{
		if (widevineInfo == null)
		{
			this.widevineInfo = new JSONObject();
			this.widevineInfo.put("support", drmSchemeInfo.getIsSupportWidevine());
			this.widevineInfo.put("vendor", drmSchemeInfo.getWidevineVendor());
			this.widevineInfo.put("version", drmSchemeInfo.getWidevineVersion());
			this.widevineInfo.put("description", drmSchemeInfo.getWidevineDescription());
			this.widevineInfo.put("security_level", drmSchemeInfo.getWidevineSecurityLevel());
			this.widevineInfo.put("algorithms", drmSchemeInfo.getWidevineAlgorithms());
			this.widevineInfo.put("hdcp_level", drmSchemeInfo.getWidevineHdcpLevel());
		}
		return this.widevineInfo;
	}

	private JSONObject generatePlayReadyInfoJSON() throws JSONException
	{
		if (playReadyInfo == null)
		{
			this.playReadyInfo = new JSONObject();
			this.playReadyInfo.put("support", drmSchemeInfo.getIsSupportPlayReady());
		}
		return this.playReadyInfo;
	}

	public JSONObject generateDrmInfo()
	{
		try
		{
			// Cached like its parts. After a JSONException the partly filled object is kept and
			// returned, and later calls return it without rebuilding.
			if (drmInfo == null)
			{
				this.drmInfo = new JSONObject();
				this.drmInfo.put("device_info", Device.getDeviceInfo());
				this.drmInfo.put("clear_key", generateClearKeyInfoJSON());
				this.drmInfo.put("widevine", generateWidevineInfoJSON());
				this.drmInfo.put("play_ready", generatePlayReadyInfoJSON());
			}
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		return this.drmInfo;
	}

	public String[] getAvailableDrmEngines(final Context context)
	{
		// Stays null when context is null, and the client is never created then.
		String[] availabeDrmEngines = null;
		if (context != null)
		{
			// The client is shut down right after the engine list is read: with close() from API
			// 24 and with release() before that.
			DrmManagerClient mgrClient = new DrmManagerClient(context);
			availabeDrmEngines = mgrClient.getAvailableDrmEngines();

			// close() is only called from API 24
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			{
				mgrClient.close();
			}
			else
			{
				mgrClient.release();
			}
		}
		return availabeDrmEngines;
	}

	public String getAvailableDrmEnginesInfo(final Context context)
	{
		// Example: engines A and B give "[ A ]  [ B ]  ", each wrapped in brackets followed by two
		// spaces. A null list, or a null context, gives the empty string.
		String availabeDrmEngineInfo = "";
		String[] availabeDrmEngines = getAvailableDrmEngines(context);
		if (availabeDrmEngines != null)
		{
			for (String drmEngine : availabeDrmEngines)
			{
				availabeDrmEngineInfo += "[ " + drmEngine + " ]  ";
			}
		}
		return availabeDrmEngineInfo;
	}

	public DrmSchemeInfo getDrmSchemeInfo()
	{
		return drmSchemeInfo;
	}

	public String getSecurityLevelByMediaDrm(final Context context)
	{
		MediaDrm mediaDrm = null;
		// Returned unchanged when Widevine is unsupported or when the property read fails.
		String securityLevel = "";
		try
		{
			mediaDrm = new MediaDrm(C.WIDEVINE_UUID);
		}
		catch (UnsupportedSchemeException ex)
		{
			ex.printStackTrace();
			return securityLevel;
		}

		try
		{
			securityLevel = mediaDrm.getPropertyString(SECURITY_LEVEL_PROPERTY);

		}
		catch (Exception ex)
		{

		}
		finally
		{
			if (mediaDrm != null)
			{
				mediaDrm.release();
			}
		}
		return securityLevel;
	}

	public boolean isSupportWidevine(Context context)
	{
		// A static capability query; unlike the checks above, it opens no MediaDrm session and
		// does not read context.
		return MediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID);
	}


}
