/*
 * Holds the attached view from setView until detachView clears it.
 */
package com.zentevia.asiaplay.contract;

public class BasePresenter<T extends IViewInterface> {
    public T view;
    public void setView(T view) {
        this.view = view;
    }
    public void detachView() { view = null; }
}
