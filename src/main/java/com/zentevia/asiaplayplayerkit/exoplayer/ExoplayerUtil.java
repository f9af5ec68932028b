/*
 * Static helpers for a media3-based player, with no mutable state of their own. They build
 * load-control builders from two buffer profiles, convert times between seconds and milliseconds,
 * and size subtitle padding from view measurements. They walk exception cause chains, with a
 * bounded depth, to sort playback failures into network, DRM and decoder cases, and they derive a
 * stable UUID string from input text. For DRM key protection, a list of unusable key ids (such as
 * obtainUnAvailableKeyIds returns) goes to generateTrackSelectionPreferInfoDueToKeyProtection,
 * which calls checkUnSupportKeyId per track to build per-group track overrides. The remaining
 * methods turn media3 constants and objects into readable strings for logs.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

import android.content.res.Resources;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.exoplayer.video.MediaCodecVideoDecoderException;
import androidx.media3.ui.PlayerView;

import com.zentevia.asiaplayplayerkit.R;
import com.zentevia.asiaplayplayerkit.error.PlayerErrorPair;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.util.DefaultTrackSelectorUtils;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableMap;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import androidx.media3.common.C;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.common.MediaItem;
import android.util.Pair;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.extractor.mp4.PsshAtomUtil;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;

/**
 * @suppress
 */
public class ExoplayerUtil {

    /**
     * Durations in milliseconds. The minimum of 3000 sits far below the maximum, so
     * DefaultLoadControl lets the buffer drain to a few seconds before it must resume loading.
     */
    public interface ZenteViaBufferConfig {
        int MIN_BUFFER_MS = 3000;
        int MAX_BUFFER_MS = 50000;
        int BUFFER_FOR_PLAYBACK_MS = 1000;
        int BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 2000;
    }

    /**
     * Minimum and maximum are both 50000 ms, so loading continues until roughly 50 seconds are
     * buffered, and it resumes as soon as the level falls below that.
     */
    public interface DefaultBufferConfig {
        int MIN_BUFFER_MS = 50000;
        int MAX_BUFFER_MS = 50000;
        int BUFFER_FOR_PLAYBACK_MS = 1000;
        int BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 2000;
    }

    /**
     * Passes DefaultBufferConfig's durations, whose 50000 ms minimum equals its maximum.
     */
    public static DefaultLoadControl.Builder createDefaultLoadControl() {
        // A fresh builder on each call, returned unbuilt so the caller can set further options
        // before build().
        DefaultLoadControl.Builder builder = new DefaultLoadControl.Builder();
        builder.setBufferDurationsMs(DefaultBufferConfig.MIN_BUFFER_MS, DefaultBufferConfig.MAX_BUFFER_MS,
                DefaultBufferConfig.BUFFER_FOR_PLAYBACK_MS, DefaultBufferConfig.BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS);
        return builder;
    }

    /**
     * Passes ZenteViaBufferConfig's durations, with a 3000 ms minimum well below the 50000 ms maximum.
     */
    public static DefaultLoadControl.Builder createLowBufferLoadControl() {
        // Same shape as createDefaultLoadControl; only the duration set passed differs.
        DefaultLoadControl.Builder builder = new DefaultLoadControl.Builder();
        builder.setBufferDurationsMs(ZenteViaBufferConfig.MIN_BUFFER_MS, ZenteViaBufferConfig.MAX_BUFFER_MS,
                ZenteViaBufferConfig.BUFFER_FOR_PLAYBACK_MS, ZenteViaBufferConfig.BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS);
        return builder;
    }

    // -1, Long.MIN_VALUE and the unset time (Long.MIN_VALUE + 1) pass through unchanged
    public static long secondToMs(long second) {
        // Any other value is multiplied with no overflow check, e.g. 5 gives 5000. Inputs beyond
        // Long.MAX_VALUE / 1000 wrap around.
        return second == -1L || second == Long.MIN_VALUE || second == -9223372036854775807L ? second : second * 1000;
    }

    /**
     * Same three sentinels are preserved. Other values use integer division, which truncates
     * toward zero: 1999 gives 1 and -1500 gives -1.
     */
    public static long msToSecond(long ms) {
        return ms == -1L || ms == Long.MIN_VALUE || ms == -9223372036854775807L ? ms : ms / 1000;
    }

    /**
     * Compares the measured width-to-height ratio against 1.5, e.g. 1920x1080 gives 1.78 and
     * returns true, while 1024x768 gives 1.33 and returns false. A null view or a zero
     * (unmeasured) height returns false before any division.
     */
    public static boolean isPaddingFractionNecessary(PlayerView playerView) {
        if (playerView != null) {
            float height = playerView.getMeasuredHeight();
            float width = playerView.getMeasuredWidth();
            if (height > 0f) {
                float ratio = width / height;
                return ratio >= 1.5;
            }
        }

        return false;

    }

    /**
     * Returns a fraction of the scaled subtitle height: half the gap between that height and 92%
     * of the content frame. Example: subtitle 1200, frame 1000, scale 1 gives effective heights
     * 1200 and 920, and (280 >> 1) / 1200 ≈ 0.117. The result is negative when the subtitle view
     * is shorter than 92% of the frame.
     */
    public static float getZoomInSubtitleViewBottomPadding(float subtitleViewHeight, float contentFrameHeight,
                                                           float scaleFactor) {

        // Guards the division by scaleFactor on the next branch. A zero scale returns no padding.
        if (scaleFactor == 0) {
            return 0;
        }
        if (subtitleViewHeight > 0 && contentFrameHeight > 0) {
            int effectiveSubtitleViewHeight = (int) (subtitleViewHeight / scaleFactor);
            int effectiveContentHeight = (int) (contentFrameHeight * 0.92f);
            // Subtraction binds tighter than the shift, so this halves the difference. The
            // arithmetic shift rounds toward negative infinity, so -27 becomes -14. The cast to
            // float makes the division fractional.
            return (float) (effectiveSubtitleViewHeight - effectiveContentHeight >> 1) / effectiveSubtitleViewHeight;
        }
        return 0;
    }

    /**
     * Recursive check along getCause(). Started at 1 by isRootCauseAsSocketException, it tests e
     * and at most nine causes below it, ten throwables in all. Longer chains, including cyclic
     * ones, stop with false instead of recursing forever. All three types are listed because
     * SocketTimeoutException and UnknownHostException do not extend SocketException.
     */
    public static boolean hasSocketExceptionCause(Throwable e, int downLevel) {
        if (e == null) {
            return false;
        }

        if (e instanceof SocketTimeoutException
                || e instanceof UnknownHostException
                || e instanceof SocketException) {
            return true;
        }

        if (e.getCause() != null) {
            // Depth is checked only when a further cause exists. The throwable at level 10 itself
            // is still tested above.
            if (downLevel >= 10) {
                return false;
            }
            return hasSocketExceptionCause(e.getCause(), ++downLevel);
        } else {
            return false;
        }
    }

    /**
     * Returns the outermost HttpDataSourceException in the chain, or null. Unlike
     * hasSocketExceptionCause, depth is tested before e, so when started at 1 it examines nine
     * throwables at most.
     */
    public static HttpDataSource.HttpDataSourceException findHttpDataSourceException(Throwable e, int downLevel) {
        if (downLevel >= 10) {
            return null;
        }

        if (e == null) {
            return null;
        } else {
            if (e instanceof HttpDataSource.HttpDataSourceException) {
                return (HttpDataSource.HttpDataSourceException) e;
            } else {
                return findHttpDataSourceException(e.getCause(), ++downLevel);
            }
        }
    }

    /**
     * Follows getCause() to the last throwable of the chain. If depth reaches 10 before the end,
     * the result is null rather than the deepest throwable reached. Started at 1 from
     * obtainRootCauseException, a chain of up to nine causes below the original returns its root,
     * and a longer one returns null.
     */
    public static Throwable findRootCause(Throwable e, int downLevel) {
        if (downLevel >= 10) {
            return null;
        }

        if (e == null) {
            return null;
        } else {
            if (e.getCause() != null) {
                return findRootCause(e.getCause(), ++downLevel);
            } else {
                return e;
            }
        }
    }

    /**
     * Null in gives null out. A throwable with no cause is its own root. Otherwise the search
     * begins with the direct cause at depth 1.
     */
    public static Throwable obtainRootCauseException(Throwable e) {
        if (e == null) {
            return null;
        }
        if (e.getCause() != null) {
            return findRootCause(e.getCause(), 1);
        }
        return e;
    }

    /**
     * The tag set on a MediaItem lives in localConfiguration, which is null for items built
     * without a URI. Null is also returned when a tag exists but is not a MediaTag.
     */
    public static MediaTag obtainMediaTagFromMediaItem(@NonNull MediaItem mediaItem) {
        if (mediaItem.localConfiguration != null) {
            if (mediaItem.localConfiguration.tag instanceof MediaTag) {
                return (MediaTag) mediaItem.localConfiguration.tag;
            }
        }
        return null;
    }

    /**
     * Scans every SchemeData of the format's DRM init data and parses it as a PSSH box. Only boxes
     * naming exactly one key id are compared, so a box with several ids never matches, even if one
     * of them is unusable. Returns the first matching key id, or null when the format is clear,
     * the data does not parse, or no id is in the list.
     */
    public static UUID checkUnSupportKeyId(@NonNull Format mediaFormat, @NonNull ArrayList<UUID> unAvailableKeyIds) {

        if (mediaFormat.drmInitData != null) {
            DrmInitData drmInitData = mediaFormat.drmInitData;
            for (int i = 0; i < drmInitData.schemeDataCount; i++) {
                DrmInitData.SchemeData schemeData = drmInitData.get(i);
                if (schemeData.data != null) {
                    PsshAtomUtil.PsshAtom psshInfo = PsshAtomUtil.parsePsshAtom(schemeData.data);
                    // parsePsshAtom gives null for data that is not a valid PSSH box. keyIds is
                    // null when the box carries none, as in version 0 boxes.
                    if (psshInfo != null && psshInfo.keyIds != null) {
                        if (psshInfo.keyIds.length == 1) {
                            UUID uuid = psshInfo.keyIds[0];
                            if (unAvailableKeyIds.contains(uuid)) {
                                return uuid;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Fixed seed prefixed to every hashed input, so a given input always yields the same UUID,
     * distinct from the UUID of the input bytes hashed alone.
     */
    public static final UUID hashSeedUuid = UUID.fromString("3f9a8b2e-7c4d-4f1a-9e8b-2d5c8f1a4b7e");

    /**
     * Deterministic mapping from text to a UUID string: seed bytes followed by the UTF-8 bytes of
     * input, fed to the name-based UUID generator. A null input throws NullPointerException at
     * getBytes.
     */
    public static String hashToUUIDString(String input) {

        // 將固定 SeedUUID 轉換為 byte 陣列
        ByteBuffer bb = ByteBuffer.allocate(16);
        // ByteBuffer is big-endian by default, so the high 64 bits are written first and the 16
        // bytes follow the UUID's textual order.
        bb.putLong(hashSeedUuid.getMostSignificantBits());
        bb.putLong(hashSeedUuid.getLeastSignificantBits());
        byte[] seedBytes = bb.array();

        // 將輸入字串轉換為 byte 陣列
        byte[] stringBytes = input.getBytes(StandardCharsets.UTF_8);

        // 合併固定 SeedUUID 和輸入字串的 byte 陣列
        byte[] merged = new byte[seedBytes.length + stringBytes.length];
        System.arraycopy(seedBytes, 0, merged, 0, seedBytes.length);
        // The input bytes start at offset 16, right after the seed, so the seed always forms the
        // prefix of the hashed data.
        System.arraycopy(stringBytes, 0, merged, seedBytes.length, stringBytes.length);

        // 使用 UUID.nameUUIDFromBytes() 生成確定性 UUID (URI 類型)
        UUID newUuid = UUID.nameUUIDFromBytes(merged);
        // Standard 36-character form, lowercase hex in five hyphen-separated groups.
        return newUuid.toString();
    }


    /**
     * Keeps only keys whose status is STATUS_OUTPUT_NOT_ALLOWED; usable, expired or pending keys
     * are skipped. Input order is kept and duplicates are not removed. An empty status list gives
     * an empty result.
     */
    public static ArrayList<UUID> obtainUnAvailableKeyIds(@NonNull List<ExoMediaDrm.KeyStatus> drmSessionInfos){
        ArrayList<UUID> unAvailableKeyIds = new ArrayList<>();
        for (ExoMediaDrm.KeyStatus drmInfo : drmSessionInfos) {
            if (drmInfo.getStatusCode() == MediaDrm.KeyStatus.STATUS_OUTPUT_NOT_ALLOWED) {
                UUID uuid = DRMByteArrayUtilsKt.keyIdToUUID(drmInfo.getKeyId());
                unAvailableKeyIds.add(uuid);
            }
        }
        return unAvailableKeyIds;
    }

    /**
     * Builds track overrides that steer selection away from tracks the device cannot play. For
     * each group with at least one excluded track, the result holds a pair of the group and its
     * remaining allowed indices. Groups with nothing excluded are left out, and the allowed list
     * may be empty when every track is excluded. A track is excluded when its format is not fully
     * handled, when it is video above the viewport pixel cap or of unknown size, or when its PSSH
     * key id is in the list. An empty key list returns an empty result without inspecting any
     * track.
     */
    public static ArrayList<Pair<TrackGroup, List<Integer>>> generateTrackSelectionPreferInfoDueToKeyProtection(
            @NonNull String errorTag,
            @NonNull DefaultTrackSelector.Parameters playParameters,
            @NonNull List<ExoMediaDrm.KeyStatus> drmSessionInfos,
            @NonNull Tracks tracksInfo,
            @NonNull ArrayList<UUID> unNormalizedUnSupportKeyIds
    ) {
        ArrayList<Pair<TrackGroup, List<Integer>>> overrideTrackOverrides = new ArrayList<>();

        ArrayList<UUID> unAvailableKeyIds = unNormalizedUnSupportKeyIds;

        if (!unAvailableKeyIds.isEmpty()) {
            List<Tracks.Group> trackGroupInfos = tracksInfo.getGroups();
            for (int currentTrackGroupIndex = 0; currentTrackGroupIndex < trackGroupInfos.size(); currentTrackGroupIndex++) {
                Tracks.Group trackInfo = trackGroupInfos.get(currentTrackGroupIndex);
                TrackGroup trackGroup = trackInfo.getMediaTrackGroup();

                // video tracks only: limit the pixel count to what the viewport can show
                int maxPixelsToRetainForViewport = Integer.MAX_VALUE;
                if (trackGroup.type == C.TRACK_TYPE_VIDEO) {
                    maxPixelsToRetainForViewport = DefaultTrackSelectorUtils.getMaxVideoPixelsToRetainForViewport(
                            trackGroup, playParameters.viewportWidth, playParameters.viewportHeight,
                            playParameters.viewportOrientationMayChange);
                }

                ArrayList<Integer> normalTrackCandidates = new ArrayList<>();
                ArrayList<Integer> exclusiveOverrideTrackIndices = new ArrayList<>();
                int trackGroupType = trackInfo.getMediaTrackGroup().type;
                for (int i = 0; i < trackGroup.length; i++) {
                    boolean enable = trackInfo.isTrackSupported(i);
                    boolean select = trackInfo.isTrackSelected(i);
                    Format mediaFormat = trackGroup.getFormat(i);
                    int support = trackInfo.getTrackSupport(i);

                    PlayerLogger.d("CPExoPlayer", errorTag + " generateTrackSelectionPreferInfoDueToKeyProtection format id=" +
                            mediaFormat.id + " " + select + " " + enable + " " + getFormatSupportString(support));

                    // Any support level other than FORMAT_HANDLED excludes the track at once, so
                    // its size and keys are never checked.
                    if (support != C.FORMAT_HANDLED) {
                        exclusiveOverrideTrackIndices.add(i);
                        continue;
                    }

                    if (maxPixelsToRetainForViewport != Integer.MAX_VALUE) {
                        int pixelCount = mediaFormat.getPixelCount();
                        // A pixel count of -1 means unknown dimensions, which are excluded under a
                        // cap. Example: with a cap of 921600 (1280x720), a 1920x1080 track of
                        // 2073600 pixels is excluded.
                        if (pixelCount == -1 || pixelCount > maxPixelsToRetainForViewport) {
                            exclusiveOverrideTrackIndices.add(i);
                            continue;
                        }
                    }

                    UUID uuid = checkUnSupportKeyId(mediaFormat, unAvailableKeyIds);
                    if (uuid != null) {
                        PlayerLogger.d("CPExoPlayer", errorTag + " generateTrackSelectionPreferInfoDueToKeyProtection exclude format id=" +
                                mediaFormat.id + " on " + i + " due to keyUUID=" + uuid);
                        exclusiveOverrideTrackIndices.add(i);
                    }

                    // Only logs the inclusion. The candidate list is built on the next line
                    // regardless.
                    if (!exclusiveOverrideTrackIndices.contains(i)) {
                        PlayerLogger.d("CPExoPlayer", errorTag + " generateTrackSelectionPreferInfoDueToKeyProtection include"
                                + " format==" + mediaFormat.id + " on " + i);
                    }
                    // Key-excluded tracks reach this line too and are added. The removeAll below
                    // strips them out again.
                    normalTrackCandidates.add(i);
                }

                if (!exclusiveOverrideTrackIndices.isEmpty()) {
                    // removeAll compares Integer values by equals, so every excluded index is
                    // dropped from the candidates, whatever its position.
                    normalTrackCandidates.removeAll(exclusiveOverrideTrackIndices);
                    overrideTrackOverrides.add(new Pair<>(trackGroup, normalTrackCandidates));
                    PlayerLogger.d("CPExoPlayer", errorTag + " generateTrackSelectionPreferInfoDueToKeyProtection reset selection=[" +
                            TextUtils.join(",", normalTrackCandidates) + "] and exclude [" + TextUtils.join(",", exclusiveOverrideTrackIndices) + "]");
                }
            }
        }

        return overrideTrackOverrides;
    }

    /**
     * Derives a code and message from the direct cause only; deeper causes are not examined.
     * Crypto and codec exceptions give the platform error code, and an HTTP response error gives
     * the status, such as "404", plus the server message, which may be null. Decoder
     * initialization failures give only a message. Any other cause leaves both values as empty
     * strings.
     */
    public static PlayerErrorPair analyzeCodeAndMessageForExoPlaybackException(@NonNull PlaybackException playbackException) {
        String code = "";
        String msg = "";
        Throwable cause = playbackException.getCause();

        if (cause instanceof MediaCodec.CryptoException) {
            MediaCodec.CryptoException mediaCodecException = (MediaCodec.CryptoException) cause;
            code = Integer.toString(mediaCodecException.getErrorCode());
        } else if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
            HttpDataSource.InvalidResponseCodeException invalidResponseCodeException = (HttpDataSource.InvalidResponseCodeException) cause;
            code = Integer.toString(invalidResponseCodeException.responseCode);
            msg = invalidResponseCodeException.responseMessage;
        } else if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
            // Special case for decoder initialization failures.
            MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                    (MediaCodecRenderer.DecoderInitializationException) cause;
            String mimeType = decoderInitializationException.mimeType;
            // A null codecInfo means no decoder was chosen, so the message explains why none could
            // be found. Otherwise it names the decoder that failed to start.
            if (decoderInitializationException.codecInfo == null) {
                if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                    msg = "Unable to query device decoders";
                } else if (decoderInitializationException.secureDecoderRequired) {
                    msg = "This device does not provide a secure decoder for " + mimeType;
                } else {
                    msg = "This device does not provide a decoder for " + mimeType;
                }
            } else {
                msg = "Unable to instantiate decoder " + decoderInitializationException.codecInfo.name;
            }
        } else if (cause instanceof MediaCodec.CodecException) {
            MediaCodec.CodecException mediaCodecException = (MediaCodec.CodecException) cause;
            code = Integer.toString(mediaCodecException.getErrorCode());
            msg = mediaCodecException.getDiagnosticInfo();
        }


        return new PlayerErrorPair(code, msg);
    }

    /**
     * True for DRM failures. Any DrmSessionException cause yields true whatever it wraps. Without
     * one, only the DRM system-error and license-acquisition error codes count.
     */
    public static boolean isDrmSessionSystemError(@NonNull PlaybackException playbackException) {

        Throwable cause = playbackException.getCause();
        if (cause instanceof DrmSession.DrmSessionException) {
            DrmSession.DrmSessionException drmException = (DrmSession.DrmSessionException) cause;
            Throwable rootCause = drmException.getCause();
            if (rootCause instanceof MediaDrm.MediaDrmStateException) {
                MediaDrm.MediaDrmStateException msDrmStateException = (MediaDrm.MediaDrmStateException) rootCause;
                // getVendorError and getErrorContext exist only from API 34 (UPSIDE_DOWN_CAKE),
                // hence the version gate before calling them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    msDrmStateException.getVendorError();
                    msDrmStateException.getErrorContext();
                }
                Util.getErrorCodeFromPlatformDiagnosticsInfo(msDrmStateException.getDiagnosticInfo());
                return true;
            }
            return true;
        } else if(playbackException.errorCode == PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR
            || playbackException.errorCode == PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED){
            return true;
        }

        return false;
    }

    /**
     * True when a decoder exception wraps a platform CodecException, or for any decoder
     * initialization failure. A MediaCodecDecoderException with some other cause returns false.
     */
    public static boolean isRetryableDecoderError(@NonNull PlaybackException playbackException) {
        Throwable cause = playbackException.getCause();
        if (cause instanceof MediaCodecDecoderException) {
            if (((MediaCodecDecoderException) cause).getCause() instanceof MediaCodec.CodecException)
                return true;
        } else if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
            return true;
        }

        return false;
    }

    /**
     * Matches on the decoder name only, ignoring case, and only for video decoder exceptions that
     * carry codec info. Every other cause returns false.
     */
    public static boolean isMTKDecoderOverflowError(@NonNull PlaybackException playbackException) {
        Throwable cause = playbackException.getCause();

        if (cause instanceof MediaCodecVideoDecoderException) {
            MediaCodecVideoDecoderException videoDecoderException = (MediaCodecVideoDecoderException) cause;

            if (videoDecoderException.codecInfo != null) {
                return "c2.mtk.avc.decoder.secure".equalsIgnoreCase(videoDecoderException.codecInfo.name);
            }
        }
        return false;
    }

    /**
     * Null-aware equality in which null never matches, not even another null.
     */
    public static boolean isTheSameString(String s1, String s2) {
        if (s1 == null || s2 == null) {
            return false;
        }
        return s1.equals(s2);
    }

    /**
     * Rejects null and "und" in any letter case. Every other non-null string is accepted without
     * checking its form.
     */
    public static boolean isValidLanguageCode(String language) {
        if (language != null) {
            if (language.equalsIgnoreCase("und")) {
                return false;
            }
        }
        return language != null;
    }

    /**
     * Decides from the error code alone; the cause chain is not inspected.
     */
    public static boolean isBehindLiveWindow(PlaybackException throwable){
        return throwable.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW;
    }

    /**
     * Tests e itself, then hands its cause to findHttpDataSourceException at depth 1. That gives
     * ten throwables in total at most.
     */
    public static HttpDataSource.HttpDataSourceException obtainHttpDataSourceCauseException(Throwable e) {
        if (e == null) {
            return null;
        }
        if (e instanceof HttpDataSource.HttpDataSourceException) {
            return (HttpDataSource.HttpDataSourceException) e;
        } else {
            return findHttpDataSourceException(e.getCause(), 1);
        }
    }

    /**
     * Depth starts at 1, so e plus up to nine of its causes are tested.
     */
    public static boolean isRootCauseAsSocketException(Throwable e) {
        return hasSocketExceptionCause(e, 1);
    }

    /**
     * Tries progressively looser matches: exact strings, then media3-normalized codes (so "eng"
     * and "en" agree), then the Locale language, then its three-letter ISO code. For example,
     * "zh-TW" and "zh-CN" differ as strings, but both give the Locale language "zh" and match.
     * getISO3Language throws MissingResourceException for a language with no three-letter code.
     */
    public static boolean isTheSameLanguage(String language1, String language2) {
        if (language1 == null || language2 == null) {
            return false;
        }
        if (isTheSameString(language1, language2)) {
            return true;
        }
        if (isTheSameString(Util.normalizeLanguageCode(language1), Util.normalizeLanguageCode(language2))) {
            return true;
        }
        Locale locale1 = Locale.forLanguageTag(language1);
        Locale locale2 = Locale.forLanguageTag(language2);
        if (locale1 != null && locale2 != null) {
            if (isTheSameString(locale1.getLanguage(), locale2.getLanguage())) {
                return true;
            } else {
                return isTheSameString(locale1.getISO3Language(), locale2.getISO3Language());
            }
        } else {
            return false;
        }
    }

    /**
     * The group is compared by reference (==), not by equals. indexOf returns -1 when the format
     * index is not part of the selection.
     */
    public static boolean isTrackEnabled(@Nullable ExoTrackSelection trackSelection, @NonNull TrackGroup trackGroup, int formatIndex) {
        return (trackSelection != null &&
                trackSelection.getTrackGroup() == trackGroup &&
                trackSelection.indexOf(formatIndex) != -1);
    }

    /**
     * "ms-ind" is tested first so it becomes "id" rather than "ms-id". Matching is by substring,
     * and replace changes every occurrence, so "ind" anywhere in the string is rewritten. Null
     * passes through unchanged.
     */
    public static String unNormalizedToCommonLocaleString(String language) {
        if (language != null) {
            if (language.contains("ms-ind")) {
                language = language.replace("ms-ind", "id");
            } else if (language.contains("ind")) {
                language = language.replace("ind", "id");
            }
        }
        return language;
    }

    /**
     * Only speed is written, e.g. "PlaybackParameters={speed=1.5}".
     */
    public static String dumpPlayBackParametersToString(PlaybackParameters playbackParameters) {
        return new StringBuilder(100).append("PlaybackParameters={")
                .append("speed=").append(playbackParameters.speed)
                .append("}").toString();
    }

    /**
     * Multi-line log dump of the main selection constraints. Disabled track types are listed with
     * a trailing ", " before the closing bracket.
     */
    public static String dumpTrackSelectionParametersToString(@NonNull TrackSelectionParameters parameters) {

        ImmutableMap<TrackGroup, TrackSelectionOverride> selectionOverride = parameters.overrides;
        StringBuilder sb = new StringBuilder(100);
        sb.append("TrackSelectionParameters={\n");
        sb.append("maxVideoBitrate=").append(parameters.maxVideoBitrate);
        sb.append(", \n");
        sb.append("preferredAudioLanguages=[").append(TextUtils.join(",", parameters.preferredAudioLanguages));
        sb.append("], \n");
        sb.append("preferredTextLanguages=[").append(TextUtils.join(",", parameters.preferredTextLanguages));
        sb.append("], \n");
        sb.append("disabledTrackTypes=[");
        for (Iterator<Integer> it = parameters.disabledTrackTypes.iterator(); it.hasNext(); ) {
            sb.append(Util.getTrackTypeString(it.next())).append(", ");
        }
        sb.append("], \n");
        sb.append("TrackSelectionOverride={");
        for (Iterator<Map.Entry<TrackGroup, TrackSelectionOverride>> it = selectionOverride.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<TrackGroup, TrackSelectionOverride> selectionOverrideEntry = it.next();
        }

        // Overrides are printed from the map values and labelled by track type, so two overrides
        // for groups of the same type appear as two entries with the same label.
        ImmutableCollection<TrackSelectionOverride> selectionOverrideValue = selectionOverride.values();

        for (Iterator<TrackSelectionOverride> it = selectionOverrideValue.iterator(); it.hasNext(); ) {
            TrackSelectionOverride selectionOverrideEntry = it.next();
            sb.append(Util.getTrackTypeString(selectionOverrideEntry.mediaTrackGroup.type))
                    .append("=[")
                    .append(TextUtils.join(",", selectionOverrideEntry.trackIndices))
                    .append("], ");
        }
        sb.append("}\n");

        sb.append("}");
        return sb.toString();

    }

    /**
     * Wraps the string in a one-entry SparseArray under key 1 and returns media3's content hash as
     * decimal text. Equal strings give equal text, and the int may be negative, giving a leading
     * '-'.
     */
    public static String generateHashCode(String str) {
        SparseArray<String> sparseArray = new SparseArray<>(1);
        sparseArray.put(1, str);
        return Integer.toString(Util.contentHashCode(sparseArray));
    }

    /**
     * Log dump of every track group and track, with selection, support and the full Format. A null
     * Tracks gives an empty string.
     */
    public static String dumpTracksToString(Tracks tracksInfo) {

        StringBuilder sb = new StringBuilder();
        if (tracksInfo != null) {
            List<Tracks.Group> trackGroupInfos = tracksInfo.getGroups();

            sb.append("================ DUMP TracksInfo ==========================\n\n");

            for (int currentTrackGroupIndex = 0; currentTrackGroupIndex < trackGroupInfos.size(); currentTrackGroupIndex++) {
                Tracks.Group trackInfo = trackGroupInfos.get(currentTrackGroupIndex);
                int trackType = trackInfo.getMediaTrackGroup().type;

                sb.append("\n");
                sb.append("TrackGroupInfo ").append(currentTrackGroupIndex).append(" =========    ");
                sb.append("TrackGroupInfo ").append(currentTrackGroupIndex).append(" trackType= ").append(trackType).append("\n");
                sb.append("\n");

                TrackGroup trackGroup = trackInfo.getMediaTrackGroup();

                for (int i = 0; i < trackGroup.length; i++) {

                    boolean enable = trackInfo.isTrackSupported(i);
                    boolean select = trackInfo.isTrackSelected(i);
                    Format mediaFormat = trackGroup.getFormat(i);

                    sb.append("    ").append("format ").append(i)
                            .append(" selected= ").append(select)
                            .append(", ")
                            .append(" supported= ").append(enable)
                            .append(" format=").append(mediaFormat)
                            .append("\n");

                    // DRM formats add each scheme's raw data, then the parsed PSSH box: its system
                    // UUID, labelled keyId, is mapped to a known DRM scheme name, and the box's
                    // key ids follow in brackets.
                    DrmInitData drmInitData = mediaFormat.drmInitData;
                    if (drmInitData != null) {
                        sb.append("schemeType=").append(drmInitData.schemeType).append(",\n")
                                .append("schemeDataCount=").append(drmInitData.schemeDataCount).append(",\n")
                                .append("{").append(" ");

                        for (int j = 0; j < drmInitData.schemeDataCount; j++) {
                            byte[] data = drmInitData.get(j).data;
                            if (data != null) {
                                // NO_WRAP keeps the Base64 text on one line.
                                sb.append(" schemeData.data=").append(new String(Base64.encode(data, Base64.NO_WRAP))).append("\n");

                                PsshAtomUtil.PsshAtom info = PsshAtomUtil.parsePsshAtom(data);
                                if (info != null) {
                                    UUID keyId = info.uuid;
                                    sb.append("keyId=").append(keyId);
                                    sb.append("(");
                                    String type;
                                    if (keyId.equals(C.WIDEVINE_UUID)) {
                                        type = "WIDEVINE";
                                    } else if (keyId.equals(C.COMMON_PSSH_UUID)) {
                                        type = "COMMON_PSSH";
                                    } else if (keyId.equals(C.CLEARKEY_UUID)) {
                                        type = "CLEARKEY";
                                    } else if (keyId.equals(C.PLAYREADY_UUID)||keyId.equals(C.PLAYREADY_UUID)) {
                                        type = "PLAYREADY";
                                    } else {
                                        type = "UNKNOWN";
                                    }
                                    sb.append(type).append(") [");

                                    if (info.keyIds != null) {
                                        for (UUID uuid : info.keyIds) {
                                            sb.append(uuid).append(", ");
                                        }
                                    }
                                    sb.append("] ");
                                }
                                sb.append(",\n");
                            }
                        }
                        sb.append("}\n").append("\n");
                    }
                }
                sb.append("\n").append("TrackGroupInfo=========").append("\n");
            }
            sb.append("\n").append("================ DUMP TracksInfo ==========================");
        }
        return sb.toString();
    }

    /**
     * The values follow the media3 format-support constants. Only FORMAT_HANDLED means the track is fully
     * handled, and only that value passes the filter in the key-protection override.
     */
    public static String getFormatSupportString(int formatSupport) {
        if (formatSupport == C.FORMAT_HANDLED) {
            return "YES";
        } else if (formatSupport == C.FORMAT_EXCEEDS_CAPABILITIES) {
            return "NO_EXCEEDS_CAPABILITIES";
        } else if (formatSupport == C.FORMAT_UNSUPPORTED_DRM) {
            return "NO_SUPPORTED_DRM";
        } else if (formatSupport == C.FORMAT_UNSUPPORTED_SUBTYPE) {
            return "NO_SUPPORTED_TYPE";
        } else if (formatSupport == C.FORMAT_UNSUPPORTED_TYPE) {
            return "NO";
        } else {
            return "UNKNOWN";
        }
    }

    /**
     * Unmapped reasons, including any added to Player later, print "?".
     */
    public static String getDiscontinuityReasonString(int reason) {
        switch (reason) {
            case Player.DISCONTINUITY_REASON_AUTO_TRANSITION:
                return "AUTO_TRANSITION";
            case Player.DISCONTINUITY_REASON_SEEK:
                return "SEEK";
            case Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT:
                return "SEEK_ADJUSTMENT";
            case Player.DISCONTINUITY_REASON_SKIP:
                return "SKIP";
            case Player.DISCONTINUITY_REASON_REMOVE:
                return "REMOVE";
            case Player.DISCONTINUITY_REASON_INTERNAL:
                return "INTERNAL";
            default:
                return "?";
        }
    }

    /**
     * A group of fewer than two tracks has nothing to adapt between, so "N/A" is returned whatever
     * the support value.
     */
    public static String getAdaptiveSupportString(int trackGroupLength, int adaptiveSupport) {
        if (trackGroupLength < 2) {
            return "N/A";
        } else {
            switch (adaptiveSupport) {
                case RendererCapabilities.ADAPTIVE_SEAMLESS:
                    return "YES";
                case RendererCapabilities.ADAPTIVE_NOT_SEAMLESS:
                    return "YES_NOT_SEAMLESS";
                case RendererCapabilities.ADAPTIVE_NOT_SUPPORTED:
                    return "NO";
                default:
                    return "?";
            }
        }
    }

    /**
     * Only the two listed reasons are named; any other suppression reason prints "?".
     */
    public static String getPlaybackSuppressionReasonString(int playbackSuppressionReason) {
        switch (playbackSuppressionReason) {
            case Player.PLAYBACK_SUPPRESSION_REASON_NONE:
                return "NONE";
            case Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS:
                return "TRANSIENT_AUDIO_FOCUS_LOSS";
            default:
                return "?";
        }
    }

    public static String getPlayerStateString(int state) {
        switch (state) {
            case Player.STATE_BUFFERING:
                return "BUFFERING";
            case Player.STATE_ENDED:
                return "ENDED";
            case Player.STATE_IDLE:
                return "IDLE";
            case Player.STATE_READY:
                return "READY";
            default:
                return "?";
        }
    }

    public static String getPlayWhenReadyChangeReasonString(int reason) {
        switch (reason) {
            case Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS:
                return "AUDIO_FOCUS_LOSS";
            case Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY:
                return "AUDIO_BECOMING_NOISY";
            case Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST:
                return "USER_REQUEST";
            case Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE:
                return "REMOTE";
            case Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM:
                return "END_OF_MEDIA_ITEM";
            default:
                return "?";
        }
    }

    public static String getTimelineChangeReasonString(int reason) {
        switch (reason) {
            case Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE:
                return "SOURCE_UPDATE";
            case Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED:
                return "PLAYLIST_CHANGED";
            default:
                return "?";
        }
    }

    /**
     * Both 5G variants collapse to "5G". Any value not listed, including NETWORK_TYPE_UNKNOWN,
     * prints "UNKNOWN".
     */
    public static String getNetworkTypeString(int networkType) {
        switch (networkType) {
            case C.NETWORK_TYPE_5G_SA:
            case C.NETWORK_TYPE_5G_NSA:
                return "5G";
            case C.NETWORK_TYPE_2G:
                return "2G";
            case C.NETWORK_TYPE_3G:
                return "3G";
            case C.NETWORK_TYPE_4G:
                return "4G";
            case C.NETWORK_TYPE_WIFI:
                return "WIFI";
            case C.NETWORK_TYPE_ETHERNET:
                return "ETHERNET";
            case C.NETWORK_TYPE_OTHER:
                return "OTHER";
            case C.NETWORK_TYPE_OFFLINE:
                return "OFFLINE";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Counts below 1 give an empty string. Both 6 and 7 channels use the 5.1 label, while 3 to 5
     * and more than 8 fall back to the generic surround label.
     */
    public static String getAudioChannelString(@NonNull Resources resources, int channelCount) {
        if (channelCount < 1) {
            return "";
        }
        switch (channelCount) {
            case 1:
                return resources.getString(R.string.exo_track_mono);
            case 2:
                return resources.getString(R.string.exo_track_stereo);
            case 6:
            case 7:
                return resources.getString(R.string.exo_track_surround_5_point_1);
            case 8:
                return resources.getString(R.string.exo_track_surround_7_point_1);
            default:
                return resources.getString(R.string.exo_track_surround);
        }
    }

    /**
     * Maps raw integer codes to fixed names in this table. 29 and any value above 33 or below 1
     * have no case and return "UNKNOWN_ERROR_CODE".
     */
    public static String getMediaDrmCryptoErrorCodeString(int errorCode) {
        switch (errorCode) {
            case 1:
                return "ERROR_NO_KEY";
            case 2:
                return "ERROR_KEY_EXPIRED";
            case 3:
                return "ERROR_RESOURCE_BUSY";
            case 4:
                return "ERROR_INSUFFICIENT_OUTPUT_PROTECTION";
            case 5:
                return "ERROR_SESSION_NOT_OPENED";
            case 6:
                return "ERROR_UNSUPPORTED_OPERATION";
            case 7:
                return "ERROR_INSUFFICIENT_SECURITY";
            case 8:
                return "ERROR_FRAME_TOO_LARGE";
            case 9:
                return "ERROR_LOST_STATE";
            case 10:
                return "ERROR_CERTIFICATE_MALFORMED";
            case 11:
                return "ERROR_CERTIFICATE_MISSING";
            case 12:
                return "ERROR_CRYPTO_LIBRARY";
            case 13:
                return "ERROR_GENERIC_OEM";
            case 14:
                return "ERROR_GENERIC_PLUGIN";
            case 15:
                return "ERROR_INIT_DATA";
            case 16:
                return "ERROR_KEY_NOT_LOADED";
            case 17:
                return "ERROR_LICENSE_PARSE";
            case 18:
                return "ERROR_LICENSE_POLICY";
            case 19:
                return "ERROR_LICENSE_RELEASE";
            case 20:
                return "ERROR_LICENSE_REQUEST_REJECTED";
            case 21:
                return "ERROR_LICENSE_RESTORE";
            case 22:
                return "ERROR_LICENSE_STATE";
            case 23:
                return "ERROR_MEDIA_FRAMEWORK";
            case 24:
                return "ERROR_PROVISIONING_CERTIFICATE";
            case 25:
                return "ERROR_PROVISIONING_CONFIG";
            case 26:
                return "ERROR_PROVISIONING_PARSE";
            case 27:
                return "ERROR_PROVISIONING_REQUEST_REJECTED";
            case 28:
                return "ERROR_PROVISIONING_RETRY";
            case 30:
                return "ERROR_SECURE_STOP_RELEASE";
            case 31:
                return "ERROR_STORAGE_READ";
            case 32:
                return "ERROR_STORAGE_WRITE";
            case 33:
                return "ERROR_ZERO_SUBSAMPLES";
            default:
                return "UNKNOWN_ERROR_CODE";
        }
    }

    /**
     * Unmapped transition reasons print "?".
     */
    public static String getMediaItemTransitionReasonString(int reason) {
        switch (reason) {
            case Player.MEDIA_ITEM_TRANSITION_REASON_AUTO:
                return "AUTO";
            case Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED:
                return "PLAYLIST_CHANGED";
            case Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT:
                return "REPEAT";
            case Player.MEDIA_ITEM_TRANSITION_REASON_SEEK:
                return "SEEK";
            default:
                return "?";
        }
    }


}
