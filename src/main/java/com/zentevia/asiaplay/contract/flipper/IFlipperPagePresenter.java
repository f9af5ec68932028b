/*
 * Base presenter that pairs a page with its typed info and host, and that resolves string
 * resources through the host activity.
 */
package com.zentevia.asiaplay.contract.flipper;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class IFlipperPagePresenter<T extends FlipperPageInfo> {
    public T info;
    public IFlipperPage page;
    public IFlipperControllerView controller;
    /**
     * Starts true; nothing in this class clears it.
     */
    public AtomicBoolean active = new AtomicBoolean(true);

    public IFlipperPagePresenter(IFlipperControllerView controller, IFlipperPage page, T pageInfo) {
        this.page = page;
        this.info = pageInfo;
        this.controller = controller;
    }

    /**
     * Returns null instead of failing when the host has no activity.
     */
    public String getString(int res) {
        Context context = controller.getActivity2();
        return context != null ? context.getString(res) : null;
    }
}
