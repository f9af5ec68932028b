/*
 * Reuses the home program list adapter on item pages: the constructor forwards the context,
 * program list, e-commerce event listener and click listener unchanged, and no behaviour is added
 * or overridden.
 */
package com.zentevia.asiaplay.contract.movieitem;

import android.content.Context;

import com.zentevia.asiaplay.adapter.DataItemClickListener;
import com.zentevia.asiaplay.adapter.GenericHomeProgramListRecyclerAdapter;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.tool.GoogleTool;

import java.util.ArrayList;

public class GenericItemPageProgramListRecyclerAdapter extends GenericHomeProgramListRecyclerAdapter {

    public GenericItemPageProgramListRecyclerAdapter(Context context, ArrayList<GenericProgramModel> programs, GoogleTool.OnSendECommerceOfProgramEvent sendECommerceEventListener, DataItemClickListener<GenericProgramModel> itemClickListener) {
        super(context, programs, sendECommerceEventListener, itemClickListener);
    }
}
