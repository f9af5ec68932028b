/*
 * Serves two roles, depending on the owner object it is given. As a consumer, it parses a settings
 * payload into the SettingsCache's cachedSettings. As a section factory, it builds a movie-list
 * section view holder using the HomeCurationSectionManager's application context. Calling the
 * method that does not match the owner's actual type fails with a ClassCastException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;

public final class HomeMovieListBinder implements HomeCurationSectionManager.SectionFactory, Consumer2 {
    // A SettingsCache when used as a consumer, a HomeCurationSectionManager when used as a section factory.
    public final Object owner;

    public HomeMovieListBinder(Object obj) {
        this.owner = obj;
    }

    @Override
    public void accept(Object configOut) {
        ((SettingsCache) this.owner).cachedSettings = SettingsParser.parse((SettingsPayload) configOut);
    }

    @Override
    public SectionViewHolder createSection(LayoutInflater inflater, ViewGroup parent, GenericCurationModel model, ContractConfig resolver, ItemListAdapterFactory sectionContext, ItemClickListener5 centerCallback) {
        HomeCurationSectionManager manager = (HomeCurationSectionManager) this.owner;
        CurationItemClickAdapter clickListener = new CurationItemClickAdapter(centerCallback);
        SectionViewHolder adapterGenericMovieList = new GenericTagPagingAdapter<>(manager.appContext, R.layout.layout_home_movielist_2, resolver, sectionContext);
        // The adapter's showSeeAll is set to true only when the model's showSeeAll is false.
        // Otherwise the adapter keeps whatever value it was constructed with.
        if (!model.showSeeAll)
            adapterGenericMovieList.showSeeAll = true;

        // The click adapter wraps the center callback and is assigned before createView(parent)
        // builds the view.
        adapterGenericMovieList.adapterFactory = clickListener;
        adapterGenericMovieList.createView(parent);
        return adapterGenericMovieList;
    }
}
