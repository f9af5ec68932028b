/*
 * Narrows ItemListGettable to Program items and redeclares supportPaging and getItemList (raw
 * sample list, request limit, page number, callback), so implementers must supply both.
 */
package com.zentevia.asiaplay.tool;

import com.zentevia.asiaplay.cloud.model2.Program;

import java.util.List;

import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.contract.ItemListGettable;

public interface ProgramListGettable extends ItemListGettable<Program> {

    @Override
    boolean supportPaging();

    @Override
    void getItemList(List sample, int requestLimit, int pageNo, CompatibleItemListCallback callback);

}
