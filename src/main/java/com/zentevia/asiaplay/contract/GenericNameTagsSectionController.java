/*
 * Creates a section view under a parent and names each item shown in it.
 */
package com.zentevia.asiaplay.contract;

import android.view.View;
import android.view.ViewGroup;

public interface GenericNameTagsSectionController<T> {
    View createView(ViewGroup parent);
    String getName(T item);
}
