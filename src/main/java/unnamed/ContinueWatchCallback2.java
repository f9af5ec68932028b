/*
 * Receives a continue-watch result and hands it to ProgramViewModel's continueWatchLiveData
 * through l. A failure and a null result both pass null, so the two cases end in the same value.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model2.ContinueWatchOfSeries;

public final class ContinueWatchCallback2 implements ResultCallback11 {
    /**
     * Stored as Object and cast to ProgramViewModel on each callback, so any other type fails with
     * ClassCastException when a result arrives.
     */
    public final Object viewModel;

    public ContinueWatchCallback2(Object viewModel) {
        this.viewModel = viewModel;
    }

    @Override // unnamed.ResultCallback11
    public final void onFailure(Throwable th) {
        ((ProgramViewModel) this.viewModel).continueWatchLiveData.l(null);
    }

    @Override // unnamed.ResultCallback11
    public final void onSuccess(Object obj) {
        ContinueWatchOfSeries continueWatchOfSeries = (ContinueWatchOfSeries) obj;
        MutableLiveData<ContinueWatchOfSeries> mutableLiveData = ((ProgramViewModel) this.viewModel).continueWatchLiveData;
        if (continueWatchOfSeries != null) {
            mutableLiveData.l(continueWatchOfSeries);
        } else {
            mutableLiveData.l(null);
        }
    }
}
