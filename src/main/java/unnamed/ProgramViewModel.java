/*
 * Serves program screens through observable values and a cached thread pool. requestProgram queues
 * a task that builds play info and then fans out to a detail loader and a full loader on the same
 * pool. The static helpers fetch a program, post a result pairing the model with play info, and in
 * the full path store the selected child and record history. Results reach observers only through
 * the posted values.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.app.Application;

import com.zentevia.asiaplay.cloud.model2.ContinueWatchOfSeries;
import com.zentevia.asiaplay.cloud.model3.GqlProgram;
import com.zentevia.asiaplay.cloud.model3.GqlUserProperties;
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProgramViewModel extends AndroidViewModelBase
{
    public final String tag;

    public final LiveValue<ProgramResult> programLiveData;
    public final LiveValue<ProgramResult> detailLiveData;
    public final ProgramCallback sourceLiveData;

    public final ProgramCallback mappedLiveData;
    public final LiveValue<PlayInfo> playInfoLiveData;

    public final LiveValue<ContinueWatchOfSeries> continueWatchLiveData;
    public final LiveValue<Boolean> loadingLiveData;
    public final LiveValue<PlayScenarioState> playScenarioLiveData;
    public final LiveValue<Boolean> tvEnabledLiveData;
    public final LiveValue<Boolean> isLoadingLiveData;
    public final ApplicationContextHolder repository;
    /**
     * Volatile because pool threads write it while other threads may read it.
     */
    public volatile String selectedChildId;

    public final ExecutorService executor;

    public ProgramViewModel(final Application application) {
        super( application);
        this.tag = ProgramViewModel.class.getSimpleName();
        this.programLiveData = new LiveValue<ProgramResult>();
        this.detailLiveData = new LiveValue<ProgramResult>();
        this.sourceLiveData = new ProgramCallback<>();
        // Derived from sourceLiveData through ProgramViewModelFunction, which gets this view model
        // and a selector of 0.
        this.mappedLiveData = LiveTransforms.map(sourceLiveData, new ProgramViewModelFunction(this, 0));
        this.playInfoLiveData = new LiveValue<PlayInfo>();
        this.continueWatchLiveData = new LiveValue<ContinueWatchOfSeries>();
        this.loadingLiveData = new LiveValue<Boolean>();
        this.playScenarioLiveData = new LiveValue<PlayScenarioState>();
        this.tvEnabledLiveData = new LiveValue<Boolean>();
        this.isLoadingLiveData = new LiveValue<Boolean>();
        this.selectedChildId = null;
        // Cached threads let the parallel loaders and nested lookups run without queuing behind
        // one another.
        this.executor = Executors.newCachedThreadPool();
        this.repository = new ApplicationContextHolder(application);
    }

    /**
     * Posts only when both the program and its selected field are non-null. Otherwise, and on an
     * IOException, which is only printed, nothing is posted and selectedChildId is unchanged.
     */
    public static void loadFullProgram(final ProgramViewModel programViewModel, final String programId, final PlayInfo playInfo) {
        try {
            final GqlProgram program = ProgramRepository.loadProgram(programViewModel.getApp(), programId);
            if (program != null && program.selected != null) {
                final GenericProgramModel gqlProgramToModel = GenericModelUtils.toGenericProgramModel(program, true);
                programViewModel.selectedChildId = gqlProgramToModel.selectedChildId;
                programViewModel.programLiveData.post(new ProgramResult(gqlProgramToModel, playInfo));
                ProgramHistory.getInstance().record(programViewModel.getApp(), gqlProgramToModel);
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike the full load, this path leaves selectedChildId and history untouched and posts to
     * detailLiveData.
     */
    public static void loadProgramDetail(final ProgramViewModel programViewModel, final String programId, final PlayInfo playInfo) {
        try {
            final GqlProgram program = ProgramRepository.loadProgramDetail(programViewModel.getApp(), programId);
            if (program != null && program.selected != null) {
                programViewModel.detailLiveData.post(new ProgramResult(GenericModelUtils.toGenericProgramModel(program, true), playInfo));
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public final void requestProgram(final String programId, final String scenarioId, final String childId) {
        // Returns at once, and results arrive later through the posted values.
        this.executor.submit(new ProgramLoadTask2(this, programId, scenarioId, childId));
    }

    public final PlayInfo buildPlayInfo(final String scenarioId, final boolean publish) {
        final int logLevel = CPLog.logLevel;
        // The scenario result is dereferenced right away, so it must not be null.
        final GenericPlayScenarioOutput genericPlayScenarioOutput = ScenarioLoader.load(this.getApp(), scenarioId, null);
        final ItemPageHelper.ProgramHolder programHolder = new ItemPageHelper.ProgramHolder();
        // Without a play program, the holder stays empty and its program is null.
        if (genericPlayScenarioOutput.playProgram != null) {
            GqlProgram program = null;
            try {
                program = ProgramRepository.loadPlayProgram(this.getApp(), genericPlayScenarioOutput.playProgram.id);
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
            if (program != null) {
                // Converted with false, while the loaders and static helpers convert with true.
                programHolder.program = GenericModelUtils.toGenericProgramModel(program, false);
            }
            final GqlUserProperties userProperties = genericPlayScenarioOutput.playProgram.userProperties;
        }
        final PlayInfo playInfo = new PlayInfo();
        playInfo.program = programHolder;
        playInfo.scenario = genericPlayScenarioOutput;
        // ProgramLoadTask2 passes false, so its PlayInfo is only attached to later results.
        if (publish) {
            this.playInfoLiveData.post(playInfo);
        }
        return playInfo;
    }

    /**
     * Mutable carrier for the scenario and its optional play program. A single instance is shared
     * by both loaders of one request.
     */
    public static final class PlayInfo
    {
        public ItemPageHelper.ProgramHolder program;
        public GenericPlayScenarioOutput scenario;
    }

    /**
     * Pairs a loaded model with the play info of the request that produced it.
     */
    public static final class ProgramResult
    {
        public final GenericProgramModel model;
        public final PlayInfo playInfo;

        public ProgramResult(final GenericProgramModel model, final PlayInfo playInfo) {
            this.model = model;
            this.playInfo = playInfo;
        }
    }
}
