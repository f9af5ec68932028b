/*
 * Reads cover cards from the media info to decide whether pre-roll cards run, then sets streaming
 * info, thumbnail track, MediaProperties and track preferences on the shared CPPlayer2 before
 * loading content. The pre-roll decision feeds the final boolean argument of
 * startLoadContentMedia; when cards run, PreRollEndTask, built on a PreRollListener, later calls
 * startPlaybackIfReady. Nothing happens if the player is already released, and mediaInfo must be
 * non-null.
 */
package com.zentevia.asiaplayplayerkit.player;

import android.content.Context;

import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.asiaplayplayerkit.base.PlayingLimitationParameters;
import com.zentevia.asiaplayplayerkit.base.TrackPreferredParameters;
import com.zentevia.asiaplayplayerkit.exoplayer.ExoplayerUtil;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.model.MediaProperties;
import com.zentevia.asiaplayplayerkit.model.MediaStreamingInfo;
import com.zentevia.asiaplayplayerkit.task.PreRollTaskWorker;
import com.zentevia.vcms.base.VideoType;
import com.zentevia.vcms.model3.CPMediaInfo;
import com.zentevia.vcms.model3.CardInfo;
import com.zentevia.vcms.model3.CoverCardInfo;

/**
 * Builds the MediaProperties from the MediaInfo and starts loading the content,
 * and it also will trigger pre-rolls.
 */
public final class StartPlayTask implements Runnable {
    public final Context context;
    public final CPPlayer2 player;
    public final CPMediaInfo mediaInfo;
    /**
     * Used only in the pre-roll check: any value at or below zero allows the cards.
     */
    public final long startPosition;
    /**
     * When null, only the pre-roll part runs and no content is loaded.
     */
    public final PlayRequest request;

    public StartPlayTask(CPPlayer2 player, CPMediaInfo mediaInfo, long startPosition, Context context, final PlayRequest request) {
        this.player = player;
        this.mediaInfo = mediaInfo;
        this.startPosition = startPosition;
        this.context = context;
        this.request = request;
    }

    @Override
    public final void run() {
        if (!player.released) {
            // if startPosition is zero trigger warning and rating cards
            int warningCardTimer = 0;
            String warningCardPath = null;
            int ratingCardTimer = 0;
            String ratingCardPath = null;
            // Timers and paths default to 0 and null, so a missing cards object or a missing card
            // disables that card.
            CoverCardInfo coverCardInfo = mediaInfo.cards;
            if (coverCardInfo != null) {
                CardInfo warning = coverCardInfo.warning;
                if (null != warning) {
                    warningCardTimer = warning.second;
                    warningCardPath = warning.url;
                }
                CardInfo rating = coverCardInfo.rating;
                if (null != rating) {
                    ratingCardTimer = rating.second;
                    ratingCardPath = rating.url;
                }
            }

            // Example: startPosition 0, a warning card of 5 seconds with a url and a non-channel
            // video gives true; a rating card with timer 0 alone, a positive startPosition or a
            // channel gives false.
            boolean isPreRollEnable = startPosition <= 0 &&
                    ((warningCardTimer > 0 && null != warningCardPath) || (ratingCardTimer > 0 && null != ratingCardPath))
                    && mediaInfo.videoType != VideoType.CHANNEL;

            if (isPreRollEnable) {
                // An existing worker is released before it is replaced, so the player keeps a
                // single worker reference.
                if (null != player.preRollWorker) {
                    player.preRollWorker.release();
                }
                player.preRollWorker = new PreRollTaskWorker(context, player.warningCardView);
                player.preRollWorker.setWaringCardTimer(warningCardTimer);
                player.preRollWorker.setRatingCardTimer(ratingCardTimer);
                player.preRollWorker.setRatingCardPath(ratingCardPath);
                player.preRollWorker.setWarningCardPath(warningCardPath);
                player.preRollWorker.setListener(new PreRollListener(player));
                player.preRollWorker.startLoad();
            }

            if (request != null) {
                PlayerLogger.v("CPPlayer2", "startPlayByMediaInfo");
                player.streamingInfo = new MediaStreamingInfo();
                if (mediaInfo.videoType == VideoType.CHANNEL) {
                    // Only channel streams get idle and terminate timeouts, taken from the media
                    // info's duration and terminate fields.
                    player.streamingInfo.idleTimeOut = mediaInfo.duration;
                    player.streamingInfo.terminateTimeOut = mediaInfo.terminate;
                }
                player.streamingInfo.videoType = mediaInfo.videoType;
                player.loadThumbnailTrack(mediaInfo.thumbnailUrl);

                MediaProperties mediaProperties = PlayerUtil.buildMediaProperties(request, mediaInfo);
                TrackPreferredParameters.Builder builder = new TrackPreferredParameters.Builder();
                // Disabling subtitles takes precedence over a preferred subtitle language, while
                // audio language and audio muting are independent and can both be set.
                if (request.preferredSubtitleDisabled) {
                    builder.preferredSubtitleDisable();
                } else if (request.preferSubtitleLanguage != null) {
                    builder.preferredTextLanguage(request.preferSubtitleLanguage);
                }
                if (request.preferAudioLanguage != null) {
                    builder.preferredAudioLanguage(request.preferAudioLanguage);
                }
                if (request.preferredAudioMuted) {
                    builder.preferredAudioDisable();
                }

                PlayingLimitationParameters playingLimitationParameters = new PlayingLimitationParameters();
                if (mediaInfo.maxBitrate > 0) {
                    // Example: maxBitrate 1500 becomes 1536000, applied to both track selection
                    // and the playing limitation parameters; zero or negative sets neither here.
                    final int maxBitrate = mediaInfo.maxBitrate * 1024;
                    //use kbs and need to convert to bs
                    builder.maxVideoBitRate(maxBitrate);

                    playingLimitationParameters.maxBitRate = maxBitrate;
                }
                TrackPreferredParameters preferredParameters = builder.build();

                // adjust start position --> default position
                long adjustStartPositionInSecond = mediaInfo.videoType != VideoType.CHANNEL && request.elapseSecond >= 0 ?
                        ExoplayerUtil.secondToMs(request.elapseSecond) : -1;
                // The last argument is true only when no pre-roll cards run and the request does
                // not ask to prepare then wait while content is not ready and playback has not
                // started; e.g. prepareThenWait false and no cards gives true. A start position of
                // -1, the default, is passed for channels or a negative elapseSecond; otherwise
                // elapseSecond is converted to milliseconds.
                player.startLoadContentMedia(mediaProperties,
                        adjustStartPositionInSecond,
                        preferredParameters,
                        !(request.prepareThenWait && !player.contentReady && !player.playStarted || isPreRollEnable));
            }
        }
    }
}
