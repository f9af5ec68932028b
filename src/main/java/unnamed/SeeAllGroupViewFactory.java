/*
 * Builds the title view for each group of a HorizontalListGroupLayout from the
 * HomeCurationSectionManager's activity: white text, centred vertically, with an orange bar drawn
 * to its left, all sized from dimension resources. No underscore view is supplied for any group.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.widget.HorizontalListGroupLayout;
import com.zentevia.asiaplay.view.CPTextView;
import kotlin.Unit;

public final class SeeAllGroupViewFactory implements HorizontalListGroupLayout.GroupViewCreationCallback {
    public final HomeCurationSectionManager manager;

    public SeeAllGroupViewFactory(HomeCurationSectionManager homeCurationSectionManager) {
        this.manager = homeCurationSectionManager;
    }

    @Override // com.zentevia.asiaplay.commonlib.widget.HorizontalListGroupLayout.GroupViewCreationCallback
    public View onCreateGroupTitle(Object obj) {
        String str = (String) obj;
        HomeCurationSectionManager homeCurationSectionManager = this.manager;
        // With no activity, or an activity without resources, the method returns null and that
        // group gets no title view.
        if (homeCurationSectionManager.activity == null || homeCurationSectionManager.activity.getResources() == null) {
            return null;
        }
        Resources resources = this.manager.activity.getResources();
        CPTextView cPTextView = new CPTextView(this.manager.activity);
        cPTextView.setId(View.generateViewId());
        cPTextView.setText(str);
        // Gravity 16 is Gravity.CENTER_VERTICAL, and the color -1 is the ARGB value 0xFFFFFFFF,
        // opaque white.
        cPTextView.setGravity(16);
        cPTextView.setTextColor(-1);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value from getDimension is used as is
        // rather than scaled again.
        cPTextView.setTextSize(0, resources.getDimension(R.dimen.SeeAllSizeDp));
        cPTextView.setPadding(0, 0, resources.getDimensionPixelSize(R.dimen.video_section_item_decoration_size), 0);
        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.SeeAllSizeDp);
        int dimensionPixelSize2 = resources.getDimensionPixelSize(R.dimen.coming_soon_publish_date_padding);
        ColorDrawable colorDrawable = new ColorDrawable(resources.getColor(R.color.orange_fff26f21));
        // setCompoundDrawables needs explicit bounds: the bar is as wide as
        // coming_soon_publish_date_padding and as tall as SeeAllSizeDp, and the same width is
        // reused as the gap between bar and text.
        colorDrawable.setBounds(0, 0, dimensionPixelSize2, dimensionPixelSize);
        cPTextView.setCompoundDrawables(colorDrawable, null, null, null);
        cPTextView.setCompoundDrawablePadding(dimensionPixelSize2);
        return cPTextView;
    }

    @Override // com.zentevia.asiaplay.commonlib.widget.HorizontalListGroupLayout.GroupViewCreationCallback
    public View onCreateGroupUnderScore(Object obj) {
        return null;
    }
}
