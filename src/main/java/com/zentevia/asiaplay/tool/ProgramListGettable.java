package com.zentevia.asiaplay.tool;

import com.zentevia.asiaplay.cloud.model2.Program;

import java.util.List;

import unnamed.ApiCallback;
import unnamed.ItemFactory;

/**
 * Supplies Program lists. sample is a raw List, so its element type is not checked.
 */
public interface ProgramListGettable extends ItemFactory<Program> {

    @Override
    boolean supportPaging();

    @Override
    void getItemList(List sample, int requestLimit, int pageNo, ApiCallback callback);

}
