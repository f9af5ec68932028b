/*
 * Applies a program result to a series item page fragment. A non-null model is stored on the
 * fragment, and its selected child, if any, is passed to onSelectedChildLoaded.
 * onProgramResultHandled runs afterward in every case, including a null result or a null model.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.fragment.GenericSeriesItemPageFragment;

public final class SeriesItemResultCallback implements LiveDataObserver {
    public final GenericSeriesItemPageFragment fragment;

    public SeriesItemResultCallback(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        this.fragment = genericSeriesItemPageFragment;
    }

    @Override // unnamed.LiveDataObserver
    public final void onResult(Object obj) {
        ProgramViewModel.ProgramResult programResult = (ProgramViewModel.ProgramResult) obj;
        GenericSeriesItemPageFragment genericSeriesItemPageFragment = this.fragment;
        if (programResult != null) {
            genericSeriesItemPageFragment.getClass();
            GenericProgramModel genericProgramModel = programResult.model;
            if (genericProgramModel != null) {
                // The model is stored before onSelectedChildLoaded, so the fragment already holds
                // it when that callback runs.
                genericSeriesItemPageFragment.programModel = genericProgramModel;
                GenericProgramModel selectedChild = genericProgramModel.selectedChild;
                if (selectedChild != null) {
                    genericSeriesItemPageFragment.onSelectedChildLoaded(selectedChild);
                }
            }
        }
        // This call sits outside the null checks, so the fragment is told the result was handled
        // even when nothing was applied.
        genericSeriesItemPageFragment.onProgramResultHandled();
    }
}
