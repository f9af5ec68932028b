/*
 * Creates the movie-list section for a home curation. It builds a GenericTagPagingAdapter from the
 * owner's context and a fixed layout, hides "see all" when the model disables it, installs a
 * LoaderFactory around the click listener, and creates its view in the parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;

public final class MovieListViewHolderFactory implements HomeCurationSectionManager.SectionFactory {

    public final HomeCurationSectionManager owner;

    public MovieListViewHolderFactory(HomeCurationSectionManager homeCurationSectionManager) {
        this.owner = homeCurationSectionManager;
    }

    @Override
    public final CurationSection createSection(LayoutInflater layoutInflater, ViewGroup viewGroup, GenericCurationModel genericCurationModel, CurationSectionInfo curationSectionInfo, ItemListAdapterFactory itemListAdapterFactory, ItemClickListener itemClickListener) {
        LoaderFactory loaderFactory = new LoaderFactory(itemClickListener, 1);
        CurationSection genericTagPagingAdapter = new GenericTagPagingAdapter<>(this.owner.appContext, R.layout.layout_home_movielist_2, curationSectionInfo, itemListAdapterFactory);
        // hideSeeAll is only ever set to true here, so a model with showSeeAll true leaves the
        // adapter's own setting.
        if (!genericCurationModel.showSeeAll) {
            genericTagPagingAdapter.hideSeeAll = true;
        }
        // Both fields are set before createView, so view creation sees their final values.
        genericTagPagingAdapter.adapterFactory = loaderFactory;
        genericTagPagingAdapter.createView(viewGroup);
        return genericTagPagingAdapter;
    }
}
