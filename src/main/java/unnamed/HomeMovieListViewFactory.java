/*
 * Section factory for a home-screen movie-list curation. It builds a promotional section from the
 * owner's app context, a fixed layout, the curation config and the adapter factory. It hides the
 * see-all control when the model disallows it and wires a click handler around the given listener.
 * It then attaches the section to the parent and returns it as the section holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;

public final class HomeMovieListViewFactory implements HomeCurationSectionManager.SectionFactory {
    public final HomeCurationSectionManager owner;

    public HomeMovieListViewFactory(HomeCurationSectionManager owner) {
        this.owner = owner;
    }

    @Override
    public final SectionViewHolder createSection(LayoutInflater inflater, ViewGroup parentView, GenericCurationModel model, ContractConfig curationConfig, ItemListAdapterFactory adapterFactory, ItemClickListener uiHelper) {
        SectionClickHandler clickHandler = new SectionClickHandler(uiHelper);
        PromotionalSection promotionalSection = new PromotionalSection<>(this.owner.appContext, R.layout.layout_home_movielist_2, curationConfig, adapterFactory);
        // See-all is only ever set hidden here; when showSeeAll is true, the section keeps its own
        // default.
        if (!model.showSeeAll) {
            promotionalSection.seeAllHidden = true;
        }
        promotionalSection.clickHandler = clickHandler;
        promotionalSection.attachTo(parentView);
        return promotionalSection;
    }
}
