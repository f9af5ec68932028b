/*
 * Adapts one stored target to two roles. As a drag check, it treats the target as a bottom-sheet
 * drag handle and returns that handle's c() result. As a section creator, it treats the target as
 * a home curation section manager and builds a movie-list section. Only the method that matches
 * the target's real class can run without a ClassCastException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

public final class CurationHolderFactory implements ViewCommand, HomeCurationSectionManager.SectionCreator {
    public final Object target;

    public CurationHolderFactory(Object obj) {
        this.target = obj;
    }

    @Override
    public boolean canDrag(View view) {
        BottomSheetDragHandleView dragHandleView = (BottomSheetDragHandleView) this.target;
        int ignored = BottomSheetDragHandleView.H;
        return dragHandleView.c();
    }

    @Override
    public CurationSection createSection(LayoutInflater inflater, ViewGroup layout, GenericCurationModel curationModel, ContractConfig contractConfig, ItemListAdapterFactory itemListAdapterFactory, EmptyTextCallback emptyTextCallback) {
        HomeCurationSectionManager homeCurationSectionManager = (HomeCurationSectionManager) this.target;
        CurationAdapterFactory adapterFactory = new CurationAdapterFactory(emptyTextCallback);
        CurationSection section = new MovieListSection(homeCurationSectionManager.context, R.layout.layout_home_movielist_2, contractConfig, itemListAdapterFactory);
        if (!curationModel.showSeeAll) {
            section.showSeeAllButton = true;
        }
        section.setSeeAllClickListener(null);
        // The see-all flag, the listener and the adapter factory are all set before createView
        // builds the view inside layout.
        section.adapterFactory = adapterFactory;
        section.createView(layout);
        return section;
    }
}
