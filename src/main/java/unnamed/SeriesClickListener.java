/*
 * Click handler for series program views. It reads an Integer tag from the clicked view and passes
 * it, with the bound program, to the fragment's onProgramClick.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.fragment.GenericSeriesItemPageFragment;

public final class SeriesClickListener implements View.OnClickListener {

    public final GenericSeriesItemPageFragment fragment;

    public final GenericProgramModel program;

    public SeriesClickListener(GenericSeriesItemPageFragment genericSeriesItemPageFragment, GenericProgramModel genericProgramModel) {
        this.fragment = genericSeriesItemPageFragment;
        this.program = genericProgramModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Integer tag = (Integer) view.getTag();
        // Views without a tag are ignored; any tag that is present must be an Integer.
        if (tag != null) {
            this.fragment.onProgramClick(this.program, tag.intValue());
        }
    }
}
