/*
 * Builds a home-screen curation section: a GenericTagPagingAdapter on a fixed movie-list layout,
 * configured from the curation model and then asked to create its view inside the given parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;

public final class CurationViewFactory implements HomeCurationSectionManager.SectionFactory {
    public final HomeCurationSectionManager owner;

    public CurationViewFactory(HomeCurationSectionManager homeCurationSectionManager) {
        owner = homeCurationSectionManager;
    }

    @Override
    public final CurationSection createSection(LayoutInflater layoutInflater, ViewGroup viewGroup, GenericCurationModel genericCurationModel, CurationSectionInfo curationSectionInfo, ItemListAdapterFactory itemListAdapterFactory, ItemProvider itemProvider) {
        // Wraps the item provider in the factory that the section will hold as its adapterFactory.
        CurationViewFactoryImpl adapterFactory = new CurationViewFactoryImpl(itemProvider);

        CurationSection curationSection =
                new GenericTagPagingAdapter<>(owner.appContext, R.layout.layout_home_movielist_2, curationSectionInfo, itemListAdapterFactory);

        // The see-all control is hidden only when the model asks not to show it; otherwise the
        // section keeps its default.
        if (!genericCurationModel.showSeeAll) {
            curationSection.hideSeeAll = true;
        }

        curationSection.adapterFactory = adapterFactory;
        // Both settings are applied before createView is called.
        curationSection.createView(viewGroup);

        return curationSection;
    }
}
