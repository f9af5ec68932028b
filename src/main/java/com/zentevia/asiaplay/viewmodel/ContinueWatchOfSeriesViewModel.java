/*
 * Turns a posted series id into continue-watching data. loadSeries posts the id, and switchMap
 * maps each id to the repository's LiveData, following only the newest one.
 */
package com.zentevia.asiaplay.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.zentevia.asiaplay.cloud.model2.ContinueWatchOfSeries;
import com.zentevia.asiaplay.repository.ProgramRepository;

public class ContinueWatchOfSeriesViewModel extends AndroidViewModel {
    public ProgramRepository repository;

    public MutableLiveData<String> queryLiveData;

    public final LiveData<ContinueWatchOfSeries> seriesLiveData;

    public ContinueWatchOfSeriesViewModel(@NonNull Application application) {
        super(application);
        queryLiveData = new MutableLiveData<>();
        // fetchSeries runs only when queryLiveData emits while seriesLiveData is observed, so
        // assigning repository after this line is still in time.
        seriesLiveData = Transformations.switchMap(queryLiveData, this::fetchSeries);
        repository = new ProgramRepository();
    }

    public LiveData<ContinueWatchOfSeries> loadSeries(String seriesId) {
        // postValue applies the id later on the main thread, so the returned LiveData has no new
        // value yet; every call returns the same object to observe.
        queryLiveData.postValue(seriesId);
        return seriesLiveData;
    }

    public final LiveData<ContinueWatchOfSeries> fetchSeries(final String seriesId) {
        return repository.getContinueWatchOfSeries(seriesId);
    }

}
