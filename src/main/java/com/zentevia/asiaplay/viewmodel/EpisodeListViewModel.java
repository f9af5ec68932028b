/*
 * Maps a posted series id to its list of child programs. loadEpisodes posts the id, and switchMap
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

public class EpisodeListViewModel extends AndroidViewModel {
    public GenericProgramModelRepository repository;

    public MutableLiveData<String> queryLiveData;

    public final LiveData<List<GenericProgramModel>> episodesLiveData;

    public EpisodeListViewModel(@NonNull Application application) {
        super(application);
        queryLiveData = new MutableLiveData<>();
        // queryLiveData must already exist as the source; fetchEpisodes runs only once an id is
        // emitted while observed, by which time repository is set.
        episodesLiveData = Transformations.switchMap(queryLiveData, this::fetchEpisodes);
        repository = new GenericProgramModelRepository(application);
    }

    public LiveData<List<GenericProgramModel>> loadEpisodes(String seriesId) {
        // Posted for the main thread, so the result arrives later through the returned LiveData,
        // which is the same object on every call.
        queryLiveData.postValue(seriesId);
        return episodesLiveData;
    }

    /**
     * Episodes come from the repository's loadChildPrograms for the given id.
     */
    private LiveData<List<GenericProgramModel>> fetchEpisodes(final String seriesId) {
        return repository.loadChildPrograms(seriesId);
    }

}
