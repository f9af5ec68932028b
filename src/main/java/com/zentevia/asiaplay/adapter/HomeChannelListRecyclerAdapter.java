package com.zentevia.asiaplay.adapter;

import android.content.Context;

import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel;
import com.zentevia.asiaplay.tool.GoogleTool;

import java.util.List;

/**
 * Adapter for the home feed's channel rows (the channels style): the channels show on the same
 * landscape cards as the program rows, each with the channel's logo poster, name and tags.
 */
public class HomeChannelListRecyclerAdapter<T> extends HomeProgramStyleListRecyclerAdapter<T> {

    public HomeChannelListRecyclerAdapter(Context context, List<GenericPoolDataModel<T>> items,
                                          GoogleTool.OnSendECommerceOfProgramEvent eCommerceListener,
                                          DataItemClickListener<GenericPoolDataModel<T>> clickListener) {
        super(context, items, eCommerceListener, clickListener);
    }
}
