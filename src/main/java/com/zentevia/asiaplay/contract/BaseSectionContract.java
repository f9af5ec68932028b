/*
 * A section that takes data, supplies its View and reports visibility.
 */
package com.zentevia.asiaplay.contract;

import android.view.View;

public interface BaseSectionContract<T> {
    void setItems(T data);
    View getView();
    boolean isVisible();
}
