/*
 * Lists cast members by name in a RecyclerView. Each item layout is a single TextView, wrapped by
 * SeriesCastItemBinding, that both shows the name and takes clicks. onBindViewHolder sets the text
 * and attaches a CastItemClickListener carrying the adapter, the person and the position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericPersonModel;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PersonCastAdapter extends RecyclerView.Adapter {

    public final CastSelectionListener clickListener;
    /**
     * Holds the caller's list itself, so later changes to it show up here, though the adapter is
     * not notified of them.
     */
    public final List<GenericPersonModel> persons;

    public static final class CastViewHolder extends RecyclerView.ViewHolder {
        public CastViewHolder(SeriesCastItemBinding binding) {
            super((TextView) binding.rootView);
            // The binding's root is the TextView itself, so the holder's item view is the same
            // view the name is written into.
            this.binding = binding;
        }

        public final SeriesCastItemBinding binding;
    }

    public PersonCastAdapter(ArrayList<GenericPersonModel> casts, CastSelectionListener listener) {
        super();
        // A null list is rejected at construction because getItemCount calls size on it.
        Intrinsics.checkNotNull(casts, "casts");

        this.persons = casts;
        // The listener is not null-checked here.
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return persons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CastViewHolder castHolder = (CastViewHolder) holder;
        final GenericPersonModel person = persons.get(position);
        final SeriesCastItemBinding binding = castHolder.binding;
        ((TextView) binding.nameView).setText(person.name);
        ((TextView) binding.rootView).setOnClickListener(
                new CastItemClickListener(this, person, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflaterUtil.inflate(parent, R.layout.item_vertical_series_cast, parent, false);
        // Reached if inflation yields no view; the message names the root the binding needs.
        if (view == null) {
            throw new NullPointerException("rootView");
        } else {
            TextView textView = (TextView) view;
            // Passing textView twice makes rootView and nameView one object, which
            // onBindViewHolder relies on for both the text and the click.
            final SeriesCastItemBinding binding = new SeriesCastItemBinding(textView, textView);
            return new CastViewHolder(binding);
        }
    }
}
