/*
 * Builds the personal-playlist section of the home curation screen. createSection wraps the given
 * click listener in a PersonClickAdapter. It then creates a PersonalPlaylistSection with the
 * personal playlist layout on the manager's application context, attaches the adapter as click
 * handler and creates its view in the given parent before returning it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import kotlin.jvm.internal.Intrinsics;

public final class HomePersonalPlaylistViewFactory implements HomeCurationSectionManager.SectionFactory {
    public final HomeCurationSectionManager manager;

    public HomePersonalPlaylistViewFactory(HomeCurationSectionManager manager) {
        this.manager = manager;
    }

    @Override
    public final CurationSection createSection(LayoutInflater layoutInflater, ViewGroup viewGroup, GenericCurationModel genericCurationModel, CurationSectionInfo curationSectionInfo, ItemProvider itemProvider, ItemClickListener5 itemClickListener5) {
        PersonClickAdapter personClickAdapter = new PersonClickAdapter(itemClickListener5);
        Context context = this.manager.appContext;
        // Throws if the manager's application context is null, before any section is built.
        Intrinsics.checkNotNullParameter(context, "context");
        CurationSection section = new PersonalPlaylistSection<>(context, R.layout.layout_home_personal_playlist, curationSectionInfo, itemProvider);
        section.clickHandler = personClickAdapter;
        section.createView(viewGroup);
        return section;
    }
}
