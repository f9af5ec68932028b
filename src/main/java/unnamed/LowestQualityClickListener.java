/*
 * Click handler for the lowest video-quality option. It marks the option checked and recolours its
 * text in the shared binding, then records "lowest" as the setting through RecordTool.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.databinding.LayoutVideoQualityManagerBinding;
import com.zentevia.asiaplay.fragment.VideoQualityManagerFragment;
import com.zentevia.asiaplay.tool.RecordTool;

public final class LowestQualityClickListener implements View.OnClickListener {
    public final VideoQualityManagerFragment fragment;
    public final LayoutVideoQualityManagerBinding qualityOption;

    public LowestQualityClickListener(VideoQualityManagerFragment fragment, LayoutVideoQualityManagerBinding qualityOption) {
        this.fragment = fragment;
        this.qualityOption = qualityOption;
    }

    @Override
    public final void onClick(View view) {
        // The two UI updates run before the setting is saved, and all three calls pass the same
        // "lowest" key.
        this.fragment.updateCheckIcons(this.qualityOption, "lowest");
        this.fragment.updateTextColors(this.qualityOption, "lowest");
        RecordTool.INSTANCE.setVideoQualitySettingEnabled("lowest");
    }
}
