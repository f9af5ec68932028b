/*
 * Shows a list section of generic programs that can also be filled with blank program
 * placeholders.
 */
package com.zentevia.asiaplay.contract;

import android.content.Context;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;

import java.util.ArrayList;

public class GenericProgramContractListSectionContract extends ItemListSectionContract<GenericProgramModel> implements ContractListFakeable {
    public GenericProgramContractListSectionContract(Context context, int layoutId, HomeListInfo info, ItemListGettable<GenericProgramModel> itemListGettable) {
        super(context, layoutId, info, itemListGettable);
    }

    @Override
    public void addFakeItems(int count) {
        ItemListAdapterGenerator<GenericProgramModel> adapterGenerator = this.adapterGenerator;
        ArrayList<GenericProgramModel> fakePrograms = new ArrayList<>();
        // Each placeholder is a default GenericProgramModel; a count of zero or less gives an
        // empty list.
        for (int i = 0; i < count; ++i) {
            fakePrograms.add(new GenericProgramModel());
        }

        // Placeholders go through the same async data path as real items, built by the section's
        // current adapter generator.
        setDataAsync(fakePrograms, this.sectionView, this.info, adapterGenerator, true);
    }
}
