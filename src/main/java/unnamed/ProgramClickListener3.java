/*
 * Click handler for one program row that reports the click, the row's ProgramWrap and its index to
 * the adapter's SeeAllItemClickListener.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.cloud.model2.ProgramWrap;

import java.util.ArrayList;

public final class ProgramClickListener3 extends ClickListenerBase {

    public final ProgramListAdapter adapter;
    public final ProgramWrap programWrap;

    public ProgramClickListener3(ProgramListAdapter programListAdapter, ProgramWrap programWrap) {
        this.adapter = programListAdapter;
        this.programWrap = programWrap;
    }

    @Override
    public final void handleClick(View view) {
        ProgramListAdapter programListAdapter = this.adapter;
        // The listener is read from the adapter at click time, so a listener set after the row was
        // bound is still used, and a null listener means the click is ignored.
        SeeAllItemClickListener seeAllItemClickListener = programListAdapter.listener;
        if (seeAllItemClickListener != null) {
            ArrayList<ProgramWrap> arrayList = programListAdapter.programs;
            ProgramWrap programWrap = this.programWrap;
            // indexOf uses equals and returns the first matching item. The position is -1 when the
            // adapter has no list or the item is not in it.
            seeAllItemClickListener.onItemClick(view, programWrap, arrayList != null ? arrayList.indexOf(programWrap) : -1);
        }
    }
}
