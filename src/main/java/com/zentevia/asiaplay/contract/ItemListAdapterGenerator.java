/*
 * Builds a list adapter from a context, starting items and list name; the adapter's second type
 * parameter is left open.
 */
package com.zentevia.asiaplay.contract;

import android.content.Context;

import com.zentevia.asiaplay.adapter.ItemListSetterGetterAdapter;

import java.util.ArrayList;

public interface ItemListAdapterGenerator<K> {
    ItemListSetterGetterAdapter<K, ?> createAdapter(Context context, ArrayList<K> itemList, String listName);
}
