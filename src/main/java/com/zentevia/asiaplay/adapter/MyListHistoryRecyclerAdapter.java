/*
 * Passes its four arguments to the parent constructor in the same order, so the history list is
 * built from the caller's items, e-commerce callback and click callback.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;

import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.tool.GoogleTool;

import java.util.ArrayList;

/**
 * Takes HomeProgramListRecyclerAdapter's behaviour unchanged; only the constructor is declared
 * here.
 */
public class MyListHistoryRecyclerAdapter extends HomeProgramListRecyclerAdapter {

    public MyListHistoryRecyclerAdapter(Context context, ArrayList<ProgramWrap> items, GoogleTool.OnSendECommerceOfProgramWrapEvent listener, DataItemClickListener<ProgramWrap> clickListener) {
        super(context, items, listener, clickListener);
    }

}
