/*
 * Callback over one untyped target with two roles. As a person-list click listener it opens the
 * clicked person's programs page through the search section's navigator. As an adapter factory it
 * builds a live TV channel adapter with the target as click listener. Each role casts the target
 * differently, so the target must match the role used.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.models.GenericPersonModel;
import com.zentevia.asiaplay.fragment.GenericSearchSeeAllProgramFragment;

import java.util.ArrayList;

public final class PersonSearchCallbacks implements PersonListAdapter.ItemClickListener, AdapterFactory {
    public final Object target;

    public PersonSearchCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onItemClick(Object obj) {
        PersonSearchSection section = (PersonSearchSection) this.target;
        GenericPersonModel genericPersonModel = (GenericPersonModel) obj;
        // A click does nothing without a person, a person id or a navigator.
        if (genericPersonModel == null) {
            return;
        }
        String str = genericPersonModel.id;
        if (str == null || section.navigator == null) {
            return;
        }
        GenericSearchSeeAllProgramFragment fragment = FilterOptions.newPersonProgramsFragment(str);
        section.navigator.open(fragment);
    }

    @Override
    public ClickableListAdapter createAdapter(Context context, ArrayList arrayList) {
        ChannelItemClickListener listener = (ChannelItemClickListener) this.target;
        return new LiveTvChannelAdapter<>(arrayList, listener);
    }
}
