/*
 * Maps a posted series id to its list of sub-programs. loadSeasons posts the id, and switchMap
 * swaps in the repository's LiveData for each new id, dropping the previous one.
 */
package com.zentevia.asiaplay.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.repository.GenericProgramModelRepository;

import java.util.List;

public class SeasonListViewModel extends AndroidViewModel {
    public GenericProgramModelRepository repository;

    public MutableLiveData<String> queryLiveData;

    public final LiveData<List<GenericProgramModel>> seasonsLiveData;

    public SeasonListViewModel(@NonNull Application application) {
        super(application);
        queryLiveData = new MutableLiveData<>();
        // queryLiveData must already exist as the source; fetchSeasons runs only once an id is
        // emitted while observed, after repository is set.
        seasonsLiveData = Transformations.switchMap(queryLiveData, this::fetchSeasons);
        repository = new GenericProgramModelRepository(application);
    }

    public LiveData<List<GenericProgramModel>> loadSeasons(String seriesId) {
        // Posted for the main thread, so seasons arrive later through the returned LiveData, which
        // is the same object on every call.
        queryLiveData.postValue(seriesId);
        return seasonsLiveData;
    }

    /**
     * Seasons come from the repository's loadSubPrograms for the given id.
     */
    private LiveData<List<GenericProgramModel>> fetchSeasons(final String seriesId) {
        return repository.loadSubPrograms(seriesId);
    }

}
