/*
 * Forwards a click on a program row to the adapter's click handler, together with the row's
 * content view, program and position.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.cloud.model2.ProgramWrap;

public final class ProgramClickListener implements View.OnClickListener {
    public final ProgramListAdapter adapter;
    public final ProgramListAdapter.ProgramViewHolder viewHolder;
    public final ProgramWrap program;
    public final int position;

    public ProgramClickListener(ProgramListAdapter programListAdapter, ProgramListAdapter.ProgramViewHolder programViewHolder, ProgramWrap programWrap, int i) {
        this.adapter = programListAdapter;
        this.viewHolder = programViewHolder;
        this.program = programWrap;
        // This is the position given when the listener was built, not the holder's current one.
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ProgramListAdapter.ProgramViewHolder holder = this.viewHolder;
        ProgramClickHandler clickHandler = this.adapter.programClickHandler;
        // The handler is read at click time, so one set after binding still receives clicks. A
        // null handler means the click is dropped.
        if (clickHandler != null) {
            clickHandler.onProgramClick(holder.itemContent, this.program, this.position);
        }
    }
}
