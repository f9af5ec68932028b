/*
 * Pages through the signed-in user's continue-watch list: each request builds a program API
 * service and queues an asynchronous fetch for the given window, with ContinueWatchCallback
 * converting the reply.
 */
package com.zentevia.asiaplay.fragment;

import com.zentevia.asiaplay.cloud.NewServiceApiGenerator;
import com.zentevia.asiaplay.cloud.apiservice2.ProgramApiService;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;

import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.contract.ItemListGettable;

import java.util.List;

public class ContinueWatchPagingSource implements ItemListGettable<ProgramWrap> {
    @Override
    public boolean supportPaging() {
        return true;
    }

    @Override
    public void getItemList(List<String> hqTvBlackListKeyValueA, int offset, int limit
            , final CompatibleItemListCallback<ProgramWrap> callback
    ) {
        ProgramApiService apiService = NewServiceApiGenerator.createService(ProgramApiService.class);
        apiService.getContinueWatchProgramListByCurrentUser(offset, limit).enqueue(new ContinueWatchCallback(callback));
    }


}
