/*
 * Loads program data through ProgramQuery and hands results to callers as MutableLiveData. It uses
 * postValue so query callbacks or a worker thread can publish from any thread. The family,
 * sub-program and child-program loaders create a new LiveData on each call and return it before
 * the query answers, so callers must observe it rather than read it. loadMainProgramAsync instead
 * fills a LiveData the caller supplies, running the blocking series query on a one-off background
 * thread.
 */
package com.zentevia.asiaplay.repository;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.zentevia.asiaplay.cloud.callback.GqlApiCallback;
import com.zentevia.asiaplay.cloud.exception.CPHttpException;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlProgram;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.query.ProgramQuery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GenericProgramModelRepository {
    public final String logTag = GenericProgramModelRepository.class.getSimpleName();
    public Context context;
    public Handler mainHandler;

    /**
     * Keeps the application context rather than an activity, so queries started here do not hold a
     * screen reachable; an Application passed in is stored as is.
     */
    public GenericProgramModelRepository(Context context) {
        mainHandler = new Handler(Looper.getMainLooper());
        if (context instanceof Application) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }
    }

    public static GenericProgramModelRepository create(Context context) {
        return new GenericProgramModelRepository(context);
    }

    public MutableLiveData<ProgramQuery.ProgramFamily> loadProgramFamily(String programId) {
        final MutableLiveData<ProgramQuery.ProgramFamily> liveData = new MutableLiveData<>();
        // The listener posts whatever the query hands it, null included; if the listener is never
        // called, nothing is posted.
        ProgramQuery.getProgramFamilyAsync(context, programId, new ProgramQuery.OnProgramFamilyListener() {
            @Override
            public void onProgramFamilyLoaded(ProgramQuery.ProgramFamily programFamily) {
                liveData.postValue(programFamily);
            }
        });
        return liveData;
    }

    public MutableLiveData<List<GenericProgramModel>> loadSubPrograms(String programId) {
        final MutableLiveData<List<GenericProgramModel>> liveData = new MutableLiveData<>();
        ProgramQuery.getProgramModelAsync(context, programId, true, new GqlApiCallback<GenericProgramModel>() {
            @Override
            public void onSuccess(GenericProgramModel genericProgramModel) {
                // A missing model or children list becomes an empty list, so observers always get
                // a non-null list on success.
                if (genericProgramModel != null && genericProgramModel.children != null) {
                    liveData.postValue(genericProgramModel.children);
                } else {
                    liveData.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Throwable t, GqlBaseErrors gqlBaseErrors) {
                // Only CPHttpException failures post an empty list; any other failure posts
                // nothing, and observers keep waiting.
                if (t instanceof CPHttpException) {
                    liveData.postValue(new ArrayList<>());
                }
            }
        });
        return liveData;
    }

    /**
     * Same query, arguments and mapping as loadSubPrograms: the program's children, or an empty
     * list on a null result or an HTTP failure.
     */
    public MutableLiveData<List<GenericProgramModel>> loadChildPrograms(String programId) {
        final MutableLiveData<List<GenericProgramModel>> liveData = new MutableLiveData<>();
        ProgramQuery.getProgramModelAsync(context, programId, true, new GqlApiCallback<GenericProgramModel>() {
            @Override
            public void onSuccess(GenericProgramModel genericProgramModel) {
                if (genericProgramModel != null && genericProgramModel.children != null) {
                    liveData.postValue(genericProgramModel.children);
                }else {
                    liveData.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Throwable t, GqlBaseErrors gqlBaseErrors) {
                if (t instanceof CPHttpException) {
                    liveData.postValue(new ArrayList<>());
                }
            }
        });
        return liveData;
    }

    /**
     * Blocks the calling thread until the series query returns and uses the passed context, not
     * the stored one; a null result or an IOException posts nothing, so the LiveData keeps its
     * earlier value.
     */
    public final void loadMainProgram(Context context, String programId, MutableLiveData<GenericProgramModel> liveData) {
        try {

            GqlProgram gqlProgram = ProgramQuery.getMainProgramSeries(context, programId);
            if (gqlProgram != null) { // Program exist
                CPLog.d(logTag, "obtainMainProgram onSuccess");
                liveData.postValue(GenericModelUtils.toGenericProgramModel(gqlProgram, true));
            }
        } catch (IOException cause) {
            cause.printStackTrace();
        }
    }

    public MutableLiveData<GenericProgramModel> loadMainProgramAsync(Context context, String programId, MutableLiveData<GenericProgramModel> liveData) {
        // A fresh single-thread executor per call; calling shutdown right after execute still lets
        // the queued task run, and the thread then ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            loadMainProgram(context, programId, liveData);
        });
        executor.shutdown();
        // Returns the same LiveData it was given, before the load has finished.
        return liveData;
    }
}
