/*
 * Maps a posted program id to its program family. loadProgramFamily posts the id, and switchMap
 * swaps in the repository's LiveData for each new id.
 */
package com.zentevia.asiaplay.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.zentevia.asiaplay.query.ProgramQuery;
import com.zentevia.asiaplay.repository.GenericProgramModelRepository;

public class PlayerViewModel extends AndroidViewModel {
    public GenericProgramModelRepository repository;

    public final MutableLiveData<String> queryLiveData = new MutableLiveData<>();

    public final LiveData<ProgramQuery.ProgramFamily> programFamilyLiveData;

    public PlayerViewModel(@NonNull Application application) {
        super(application);
        // queryLiveData is a field initialiser, so it is set before the constructor body.
        // fetchProgramFamily runs only after an id is emitted, once repository is assigned.
        programFamilyLiveData = Transformations.switchMap(queryLiveData, this::fetchProgramFamily);
        repository = GenericProgramModelRepository.create(application);
    }

    public LiveData<ProgramQuery.ProgramFamily> loadProgramFamily(String id) {
        // postValue delivers the id later on the main thread; callers observe the returned object,
        // which is the same on every call.
        queryLiveData.postValue(id);
        return programFamilyLiveData;
    }

    /**
     * Family data comes from the repository's loadProgramFamily for the id.
     */
    private LiveData<ProgramQuery.ProgramFamily> fetchProgramFamily(final String id) {
        return repository.loadProgramFamily(id);
    }

}
