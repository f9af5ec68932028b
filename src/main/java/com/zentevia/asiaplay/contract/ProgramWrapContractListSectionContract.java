/*
 * A home-list section of ProgramWrap items that can show placeholders. addFakeItems fills it with
 * count empty ProgramWrap objects through setDataAsync, passing true as its final argument, as the
 * other fakeable sections do.
 */
package com.zentevia.asiaplay.contract;

import android.content.Context;

import com.zentevia.asiaplay.cloud.model2.ProgramWrap;

import java.util.ArrayList;
import java.util.List;

public class ProgramWrapContractListSectionContract extends ItemListSectionContract<ProgramWrap> implements ContractListFakeable {

    public ProgramWrapContractListSectionContract(Context context, int defaultViewLayoutId, HomeListInfo info, ItemListGettable<ProgramWrap> source) {
        super(context, defaultViewLayoutId, info, source);
    }

    @Override
    public void addFakeItems(int count) {
        List<ProgramWrap> fakeItems = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            fakeItems.add(new ProgramWrap());
        }
        setDataAsync(fakeItems, sectionView, info, adapterGenerator, true);
    }
}
