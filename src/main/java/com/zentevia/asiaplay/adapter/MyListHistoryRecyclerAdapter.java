package com.zentevia.asiaplay.adapter;

import android.content.Context;

import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.tool.GoogleTool;

import java.util.ArrayList;

/**
 * Takes LegacyProgramListRecyclerAdapter's behaviour unchanged; only the constructor is declared
 * here.
 */
public class MyListHistoryRecyclerAdapter extends LegacyProgramListRecyclerAdapter {

    public MyListHistoryRecyclerAdapter(Context context, ArrayList<ProgramWrap> items, GoogleTool.OnSendECommerceOfProgramWrapEvent listener, DataItemClickListener<ProgramWrap> clickListener) {
        super(context, items, listener, clickListener);
    }

}
