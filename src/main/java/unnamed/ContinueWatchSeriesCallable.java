/*
 * Wraps the continue-watching lookup for one series as a Callable, returning the response's data
 * payload or null.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.NewServiceApiGenerator;
import com.zentevia.asiaplay.cloud.apiservice2.ProgramApiService;
import com.zentevia.asiaplay.cloud.model.ApiResponse;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * 查询指定剧集的继续观看记录
 * */
public final class ContinueWatchSeriesCallable implements Callable {

    public final String seriesId;

    public ContinueWatchSeriesCallable(String seriesId) {
        this.seriesId = seriesId;
    }

    @Override
    public final Object call() {
        String seriesId = this.seriesId;
        try {
            // execute() blocks the calling thread until the response arrives or an IOException is
            // thrown.
            retrofit2.Response response = NewServiceApiGenerator.createService(ProgramApiService.class)
                    .getContinueWatchProgramRecordBySeriesId(seriesId).execute();
            // A non-2xx status, a missing body, or a body whose own success flag is false all
            // return null, the same result as a network failure.
            if (!response.isSuccessful() || response.body() == null || !((ApiResponse) response.body()).isSuccess()) {
                return null;
            }
            return ((ApiResponse) response.body()).data;
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
        return null;
    }
}
