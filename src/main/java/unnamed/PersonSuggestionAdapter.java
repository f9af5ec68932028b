/*
 * Each suggestion view is built in code rather than from a layout file: every holder gets a new
 * wrap-content CPTextView, and each bind sets its text, margins and click handler from the
 * adapter's public fields, which callers assign directly.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.adapter.OnGenericItemClickListener;
import com.zentevia.asiaplay.cloud.model3.GqlSearchSuggestion;
import com.zentevia.asiaplay.view.CPTextView;

import java.util.List;

/**
 * The row of person suggestions on the search page: one name each, itemMargin before the first and
 * after the last, itemInterval between two. A tap hands the person and its position to
 * clickListener.
 */
public final class PersonSuggestionAdapter extends RecyclerView.Adapter<PersonSuggestionAdapter.PersonViewHolder> {
    public int itemMargin;
    public int itemInterval;
    public List<GqlSearchSuggestion> persons;
    public String keyword;
    public OnGenericItemClickListener<GqlSearchSuggestion> clickListener;

    @Override
    public int getItemCount() {
        // A null persons list counts as empty, so the row shows nothing until a list is set.
        return persons == null ? 0 : persons.size();
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CPTextView name = new CPTextView(parent.getContext());
        name.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PersonViewHolder(name);
    }

    @Override
    public void onBindViewHolder(PersonViewHolder holder, int position) {
        GqlSearchSuggestion person = persons.get(position);
        holder.name.setText(person.getName());
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.name.getLayoutParams();
        // Both margins are written on every bind because recycled holders keep the previous
        // position's params. With three persons: position 0 gets start itemMargin and end 0,
        // position 1 gets start itemInterval and end 0, and position 2 gets start itemInterval and
        // end itemMargin. A single person gets itemMargin on both sides.
        params.setMarginStart(position == 0 ? itemMargin : itemInterval);
        params.setMarginEnd(position == getItemCount() - 1 ? itemMargin : 0);
        holder.name.setLayoutParams(params);
        // The listener captures the person and position of this bind and replaces any earlier
        // listener. A null clickListener makes taps do nothing.
        holder.name.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onItemClick(view, person, position);
            }
        });
    }

    public static final class PersonViewHolder extends RecyclerView.ViewHolder {
        public final CPTextView name;

        public PersonViewHolder(CPTextView name) {
            super(name);
            this.name = name;
        }
    }
}
