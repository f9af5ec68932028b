/*
 * Builds a snapshot of the current cast playback when run and hands it to the activity's cast
 * manager. The subtitle language comes from the activity's subtitle helper with fallbacks, and a
 * non-empty playingSubtitle overrides it. The audio language comes from the user's stored
 * preference for this program, and a non-empty playingAudio overrides it. The remaining fields
 * come from the constructor arguments plus the activity's playback position and image URL.
 */
package unnamed;

import android.text.TextUtils;

import com.zentevia.asiaplay.activity.CastActivity;
import com.zentevia.asiaplay.commonlib.helper.AudioHelper;
import com.zentevia.asiaplay.commonlib.helper.SubtitleHelper;
import com.zentevia.asiaplay.commonlib.room.entity.UserPreferAudio;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.player.BasePlayerActivity;
import com.zentevia.asiaplay.tool.RecordTool;

public final class CastPlaybackInfoTask implements Runnable {
    public final CastActivity activity;
    public final String contentSubtitle;
    public final String contentTitle;
    public final String imageUrl;
    public final String language;
    public final String programId;
    public final String sourceType;
    public final String streamUrl;

    public CastPlaybackInfoTask(CastActivity castActivity, String programId, String contentTitle, String contentSubtitle, String sourceType, String imageUrl, String streamUrl, String language) {
        this.activity = castActivity;
        this.programId = programId;
        this.contentTitle = contentTitle;
        this.contentSubtitle = contentSubtitle;
        this.sourceType = sourceType;
        this.imageUrl = imageUrl;
        this.streamUrl = streamUrl;
        this.language = language;
    }

    @Override
    public final void run() {
        int i = CastActivity.DEFAULT_STATE;
        CastActivity castActivity = this.activity;
        castActivity.getClass();
        int flag = BasePlayerActivity.INITIAL_FLAG;
        int logLevel = CPLog.LOG_LEVEL;
        SubtitleHelper subtitleHelper = castActivity.subtitleHelper;
        String str = "";
        // A hidden subtitle yields "off". Otherwise the helper's current language is used, which
        // may be null and then falls back to the helper's default.
        String str2 = !subtitleHelper.isSubtitleShown() ? "off" : subtitleHelper.getSubtitleLanguage();
        if (str2 == null) {
            str2 = subtitleHelper.defaultLanguage;
        }
        if (str2 == null) {
            str2 = "none";
        }
        // Both sentinels collapse to the empty string, so a hidden or absent subtitle is sent as
        // "". For example, hidden gives "off", which becomes "".
        if (TextUtils.equals(str2, "none") || TextUtils.equals(str2, "off")) {
            str2 = str;
        }
        // A subtitle already playing on the cast takes priority over everything computed above.
        if (!TextUtils.isEmpty(castActivity.playingSubtitle)) {
            str2 = castActivity.playingSubtitle;
        }
        String id = RecordTool.getUserAccountId();
        // With no stored preference, the audio language stays the empty string unless playingAudio
        // is set.
        UserPreferAudio userPe = AudioHelper.getUserPreferAudio(castActivity, id, this.programId);
        if (userPe != null) {
            str = userPe.audioLanguage;
        }
        if (!TextUtils.isEmpty(castActivity.playingAudio)) {
            str = castActivity.playingAudio;
        }
        // Without a cast manager, the languages computed above are discarded and nothing is sent.
        if (castActivity.castManager != null) {
            // The rent option sent is always the PREMIUM value.
            String rentOption = RentOption.PREMIUM.getValue();
            // The position is narrowed to an int, which drops any fractional part.
            int playedSecond = (int) castActivity.playbackPositionSeconds;
            String castActivityImageUrl = castActivity.imageUrl;
            CastPlaybackInfo castPlaybackInfo = new CastPlaybackInfo();
            castPlaybackInfo.playedSecond = playedSecond;
            castPlaybackInfo.audioLanguage = str;
            castPlaybackInfo.subtitleLanguage = str2;
            castPlaybackInfo.programId = this.programId;
            castPlaybackInfo.title = this.contentTitle;
            castPlaybackInfo.subtitle = this.contentSubtitle;
            castPlaybackInfo.extraInfo = null;
            castPlaybackInfo.sourceType = this.sourceType;
            castPlaybackInfo.imageUrl = this.imageUrl;
            castPlaybackInfo.rentOption = rentOption;
            // The cover image comes from the activity's own image URL, while imageUrl above comes
            // from the task's constructor argument.
            castPlaybackInfo.coverImageUrl = castActivityImageUrl;
            castPlaybackInfo.language = this.language;
            castPlaybackInfo.streamUrl = this.streamUrl;
            castActivity.castManager.sendPlaybackInfo(castPlaybackInfo);
        }
    }
}
