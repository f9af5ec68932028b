package unnamed;

import com.zentevia.asiaplay.cloud.NewServiceApiGenerator;
import com.zentevia.asiaplay.cloud.apiservice.VideoApiService;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.event.UpdateProgramActionType;
import com.zentevia.asiaplay.helper.SeeAllHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;

/**
 * Deletes watch-history entries. Each wrapper maps to an id chosen by its program type, and all
 * ids go out in one request. An empty list sends an empty array.
 */
public class HistoryDeletionRequest implements SeeAllHelper.DeletionApiRequest {
    @Override
    public UpdateProgramActionType getActionType() {
        return UpdateProgramActionType.MYHISTORY;
    }

    @Override
    public Call<Void> deleteItems(List<ProgramWrap> list) {
        ArrayList arrayList = new ArrayList(list.size());
        Iterator<ProgramWrap> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().obtainProgramIdByProgramType());
        }
        return NewServiceApiGenerator.createService(VideoApiService.class).deleteHistoryVideo((String[]) arrayList.toArray(new String[arrayList.size()]));
    }
}
