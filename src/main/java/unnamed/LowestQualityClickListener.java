package unnamed;

import android.view.View;

import com.zentevia.asiaplay.fragment.VideoQualityManagerFragment;
import com.zentevia.asiaplay.tool.RecordTool;

/**
 * The same "lowest" key goes to the selection mark, the fragment and the recorded setting, so all
 * three must stay identical.
 */
public final class LowestQualityClickListener implements View.OnClickListener {
    public final VideoQualityManagerFragment fragment;
    public final QualityOptionViews qualityOption;

    public LowestQualityClickListener(VideoQualityManagerFragment fragment, QualityOptionViews qualityOption) {
        this.fragment = fragment;
        this.qualityOption = qualityOption;
    }

    @Override
    public final void onClick(View view) {
        VideoQualityManagerFragment.markSelected(this.qualityOption, "lowest");
        this.fragment.applyQuality(this.qualityOption, "lowest");
        RecordTool.INSTANCE.setVideoQualitySettingEnabled("lowest");
    }
}
