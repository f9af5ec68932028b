/*
 * Handles a tap on the auto video-quality option. It refreshes the binding's check icons and text
 * colors for "auto", then stores "auto" through RecordTool.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.databinding.LayoutVideoQualityManagerBinding;
import com.zentevia.asiaplay.fragment.VideoQualityManagerFragment;
import com.zentevia.asiaplay.tool.RecordTool;

public final class VideoQualityAutoClickListener implements View.OnClickListener {
    public final VideoQualityManagerFragment fragment;
    public final LayoutVideoQualityManagerBinding item;

    public VideoQualityAutoClickListener(VideoQualityManagerFragment videoQualityManagerFragment, LayoutVideoQualityManagerBinding views) {
        this.fragment = videoQualityManagerFragment;
        this.item = views;
    }

    @Override
    public final void onClick(View view) {
        LayoutVideoQualityManagerBinding views = this.item;
        // Both UI updates use the same binding and the same "auto" key, and the setting is stored
        // only after them.
        this.fragment.updateCheckIcons(views, "auto");
        this.fragment.updateTextColors(views, "auto");
        RecordTool.INSTANCE.setVideoQualitySettingEnabled("auto");
    }
}
