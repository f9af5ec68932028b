/*
 * Exposes the query string as live data, and derives the result live data from it with switchMap,
 * so each new query swaps in the source built by QueryMapper.
 */
package unnamed;

import android.app.Application;

public class QueryViewModel extends AndroidViewModelBase {

    public final SafeLiveData<String> queryLiveData = new SafeLiveData<>();
    public final ProgramCallback resultLiveData = LiveDataTransforms.switchMap(queryLiveData,
            new QueryMapper(this, 1));
    public final ApplicationContextHolder repository;

    public QueryViewModel(Application application) {
        super(application);
        repository = new ApplicationContextHolder(application);
    }
}
