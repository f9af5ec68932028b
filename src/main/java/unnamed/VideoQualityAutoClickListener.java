package unnamed;

import android.view.View;

import com.zentevia.asiaplay.fragment.VideoQualityManagerFragment;
import com.zentevia.asiaplay.tool.RecordTool;

/**
 * Click handler for the "auto" quality option: refreshes the check icons and text colors, then
 * stores the setting.
 */
public final class VideoQualityAutoClickListener implements View.OnClickListener {
    public final VideoQualityManagerFragment fragment;
    public final VideoQualityOptionViews item;

    public VideoQualityAutoClickListener(VideoQualityManagerFragment videoQualityManagerFragment, VideoQualityOptionViews views) {
        this.fragment = videoQualityManagerFragment;
        this.item = views;
    }

    @Override
    public final void onClick(View view) {
        VideoQualityOptionViews views = this.item;
        // All three calls must use the same "auto" key.
        VideoQualityManagerFragment.updateCheckIcons(views, "auto");
        this.fragment.updateTextColors(views, "auto");
        RecordTool.INSTANCE.setVideoQualitySettingEnabled("auto");
    }
}
