/*
 * Listener that turns each player callback into an Action and passes it to g on the presenter's
 * actionProcessor. Ad and content events go through the same processor. Callbacks for content
 * position, progress, ready and start first read the controller's playerHolder and drop the event
 * while it is null. Those callbacks also convert raw seconds and milliseconds through TimeValue
 * and TimeMillis. They add live state, track lists and playback rate read from the holder and its
 * player.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener;
import com.zentevia.asiaplayplayerkit.model.TrackFormatInfo;
import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerEventForwarder extends CPPlayerStateBasePlayerListener {
   /**
    * Controller shared by all callbacks; each event goes to its actionProcessor, and the
    * holder-dependent ones read its playerHolder on every call.
    */
   public final PlayerController presenter;

   public PlayerEventForwarder(PlayerController presenter) {
      super();
      this.presenter = presenter;
   }

   @Override
   public final void onAdCausePauseContent(AdInfo ad) {
      int logLevel = CPLog.LOG_LEVEL;
      this.presenter.actionProcessor.g(new Action.AdCausePauseContent(ad));
   }

   @Override
   public final void onAdEnd(AdInfo ad) {
      int logLevel = CPLog.LOG_LEVEL;
      this.presenter.actionProcessor.g(new Action.AdEnd(ad));
   }

   @Override
   public final void onAdIsPlayingChanged(AdInfo ad, boolean isPlaying) {
      int logLevel = CPLog.LOG_LEVEL;
      this.presenter.actionProcessor.g(new Action.AdIsPlayingChanged(ad, isPlaying));
   }

   @Override
   public final void onAdPause(AdInfo ad) {
      int logLevel = CPLog.LOG_LEVEL;
      this.presenter.actionProcessor.g(new Action.AdPause(ad));
   }

   @Override
   public final void onAdPlayBackAndPlayStateChanged(AdInfo ad, PlayBackAndPlayState state) {
      // A null state throws here before an Action is built.
      Intrinsics.checkNotNullParameter(state, "playBackAndPlayState");
      int logLevel = CPLog.LOG_LEVEL;
      this.presenter.actionProcessor.g(new Action.AdPlayBackAndPlayStateChanged(ad, state));
   }

   @Override
   public final void onAdProgress(AdInfo ad, int progress) {
      // Ad progress is forwarded as a raw int, not converted through TimeValue as content progress
      // is.
      this.presenter.actionProcessor.g(new Action.AdProgress(ad, progress));
   }

   @Override
   public final void onAdReadyToStartPlay(AdInfo ad) {
      int logLevel = CPLog.LOG_LEVEL;
      this.presenter.actionProcessor.g(new Action.AdReadyToStartPlay(ad));
   }

   @Override
   public final void onAdResumeContentReadyToContinuePlay() {
      int logLevel = CPLog.LOG_LEVEL;
      // Events without arguments reuse a shared INSTANCE rather than creating a new Action.
      this.presenter.actionProcessor.g(Action.AdResumeContentReadyToContinuePlay.INSTANCE);
   }

   @Override
   public final void onAdResumeToContent() {
      int logLevel = CPLog.LOG_LEVEL;
      this.presenter.actionProcessor.g(Action.AdResumeToContent.INSTANCE);
   }

   @Override
   public final void onContentAudioTrackChanged(TrackFormatInfo info) {
      // A null track info throws before anything is forwarded.
      Intrinsics.checkNotNullParameter(info, "trackFormatInfo");
      int logLevel = CPLog.LOG_LEVEL;
      this.presenter.actionProcessor.g(new Action.ContentAudioTrackChanged(info));
   }

   @Override
   public final void onContentCompleted() {
      int logLevel = CPLog.LOG_LEVEL;
      this.presenter.actionProcessor.g(Action.ContentCompleted.INSTANCE);
   }

   @Override
   public final void onContentIsPlayingChanged(boolean isPlaying) {
      int logLevel = CPLog.LOG_LEVEL;
      this.presenter.actionProcessor.g(new Action.ContentIsPlayingChanged(isPlaying));
   }

   @Override
   public final void onContentPlayBackAndPlayStateChanged(PlayBackAndPlayState state) {
      Intrinsics.checkNotNullParameter(state, "playBackAndPlayState");
      int logLevel = CPLog.LOG_LEVEL;
      this.presenter.actionProcessor.g(new Action.ContentPlayBackAndPlayStateChanged(state));
   }

   @Override
   public final void onContentPlayWhenReadyChanged(boolean playWhenReady, int reason) {
      int logLevel = CPLog.LOG_LEVEL;
      // The Action takes reason before playWhenReady, the reverse of this callback's parameter
      // order, so keep that order when editing.
      this.presenter.actionProcessor.g(new Action.ContentPlayWhenReadyChanged(reason, playWhenReady));
   }

   @Override
   public final void onContentPlaybackParametersChanged(float speed) {
      int logLevel = CPLog.LOG_LEVEL;
      this.presenter.actionProcessor.g(new Action.ContentPlaybackParametersChanged(speed));
   }

   @Override
   public final void onContentPlayerError(String errorCode, String message, Throwable error) {
      int logLevel = CPLog.LOG_LEVEL;
      // Unlike the track and state callbacks, nothing here is null-checked before forwarding.
      this.presenter.actionProcessor.g(new Action.ContentPlayerError(errorCode, message, error));
   }

   @Override
   public final void onContentPositionDiscontinuitySeek(int positionSeconds) {
      // Skipped while no holder is attached, because the live flag is read from it.
      PlayerController controller = this.presenter;
      PlayerHolder holder = controller.playerHolder;
      if (holder == null) {
         return;
      }

      int logLevel = CPLog.LOG_LEVEL;
      ux7 actionProcessor = controller.actionProcessor;
      // Seconds become a TimeValue long, and the live flag is the holder's state at the moment of
      // the event.
      long position = TimeValue.Companion.fromSeconds(positionSeconds);
      boolean live = holder.isLive();
      actionProcessor.g(new Action.ContentPositionDiscontinuitySeek(position, live));
   }

   @Override
   public final void onContentProgress(int positionSeconds, int bufferedSeconds) {
      PlayerController controller = this.presenter;
      PlayerHolder holder = controller.playerHolder;
      if (holder == null) {
         return;
      }

      // Position and buffered amount arrive in whole seconds, while a separate millisecond
      // position is read from the holder, so the Action carries both.
      ux7 actionProcessor = controller.actionProcessor;
      long position = TimeValue.Companion.fromSeconds(positionSeconds);
      long buffered = TimeValue.Companion.fromSeconds(bufferedSeconds);
      long positionMillis = TimeMillis.Companion.fromMillis(holder.getPositionMillis());
      actionProcessor.g(new Action.ContentProgress(position, buffered, positionMillis));
   }

   @Override
   public final void onContentReadyToPlay() {
      PlayerController controller = this.presenter;
      PlayerHolder holder = controller.playerHolder;
      if (holder == null) {
         return;
      }

      // Snapshot at ready time: the position in milliseconds from the holder, and current and
      // buffered positions in seconds from the player.
      CPPlayer2 player = holder.player;
      long positionMillis = TimeMillis.Companion.fromMillis(holder.getPositionMillis());
      int logLevel = CPLog.LOG_LEVEL;
      // Both player positions are narrowed to int before the seconds conversion.
      long currentPosition = TimeValue.Companion.fromSeconds((int) player.getCurrentPosition());
      long bufferedPosition = TimeValue.Companion.fromSeconds((int) player.getBufferedPositionSecond());
      List<TrackFormatInfo> subtitleTrackList;
      List<TrackFormatInfo> audioTrackList;
      // Null subtitle or audio lists are replaced by new empty lists, so this Action never holds a
      // null track list.
      controller.actionProcessor.g(new Action.ContentReadyToPlay(positionMillis, player.getVideoQualityType(), holder.isLive(),
            (subtitleTrackList = player.getSubtitleTrackList()) == null ? new ArrayList<>() : subtitleTrackList,
            (audioTrackList = player.getAudioTrackList()) == null ? new ArrayList<>() : audioTrackList,
            player.getSpeedRate(), currentPosition, bufferedPosition));
   }

   @Override
   public final void onContentRetrySuccess(Throwable error) {
      int logLevel = CPLog.LOG_LEVEL;
      // The retry Throwable is passed through unchanged.
      this.presenter.actionProcessor.g(new Action.ContentRetrySuccess(error));
   }

   @Override
   public final void onContentRetryWarning(String message, Throwable error) {
      int logLevel = CPLog.LOG_LEVEL;
      this.presenter.actionProcessor.g(new Action.ContentRetryWarning(message, error));
   }

   @Override
   public final void onContentStartToPlay() {
      PlayerController controller = this.presenter;
      PlayerHolder holder = controller.playerHolder;
      // Nothing is sent while no holder is attached, because the start position is read from it.
      if (holder == null) {
         return;
      }

      int logLevel = CPLog.LOG_LEVEL;
      ux7 actionProcessor = controller.actionProcessor;
      long positionMillis = TimeMillis.Companion.fromMillis(holder.getPositionMillis());
      actionProcessor.g(new Action.ContentStartToPlay(positionMillis));
   }

   @Override
   public final void onContentVideoTrackChanged(TrackFormatInfo info) {
      Intrinsics.checkNotNullParameter(info, "trackFormatInfo");
      int logLevel = CPLog.LOG_LEVEL;
      this.presenter.actionProcessor.g(new Action.ContentVideoTrackChanged(info));
   }

   @Override
   public final void onVideoSizeChanged(VideoSize videoSize) {
      // A null size throws before an Action is built.
      Intrinsics.checkNotNullParameter(videoSize, "videoSize");
      int logLevel = CPLog.LOG_LEVEL;
      this.presenter.actionProcessor.g(new Action.VideoSizeChanged(videoSize));
   }
}
