/*
 * Uses a single held object in two roles: as a PersonResultsController when a person is clicked,
 * and as the click listener for adapters it creates. A click on a person with a non-null id opens
 * a see-all program page for that person through the controller's navigator. createAdapter builds
 * a PlayListAdapter over the given list with the held object as its listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zentevia.asiaplay.cloud.models.GenericPersonModel;
import com.zentevia.asiaplay.fragment.GenericSearchSeeAllProgramFragment;

import java.util.ArrayList;

public final class PersonClickAdapter implements AdapterFactory, OnItemClickListener {
    public final Object holder;

    public PersonClickAdapter(Object obj) {
        this.holder = obj;
    }

    @Override
    public void onItemClick(View view, Object obj, int i) {
        // The held object must be a PersonResultsController for clicks and an OnItemClickListener
        // for createAdapter, or the casts throw.
        PersonResultsController controller = (PersonResultsController) this.holder;
        GenericPersonModel genericPersonModel = (GenericPersonModel) obj;
        // A null model, a null id or a missing navigator is ignored silently.
        if (genericPersonModel != null) {
            String id = genericPersonModel.id;
            if (id != null && controller.navigator != null) {
                GenericSearchSeeAllProgramFragment fragment = SeeAllProgramFragments.forPerson(id);
                controller.navigator.open(fragment);
            }
        }
    }

    @Override
    public ClickableListAdapter createAdapter(Context context, ArrayList arrayList) {
        return new PlayListAdapter<>(arrayList, (OnItemClickListener) this.holder);
    }
}
