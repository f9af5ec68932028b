/*
 * Connects the item page preview player's forward and rewind buttons to caller-supplied callbacks.
 * Each direction keeps its own callback list, created on the first non-null registration. That is
 * also when the direction's click handler, built with the UI controller and this object, is
 * attached to its button.
 */
package com.zentevia.asiaplay.media;

import android.view.View;

import com.zentevia.asiaplayplayerkit.uicontroller.TimeForwardController;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import unnamed.PreviewControlsClickListener;
import unnamed.PreviewPlayerClickListener;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ItemPageTimeSeekController implements TimeForwardController {
    public final ItemPagePreviewPlayerUIController controller;
    public final PreviewControlsClickListener forwardClickHandler;
    public final PreviewPlayerClickListener rewindClickHandler;
    public ArrayList<Function0<Unit>> forwardListeners;
    public ArrayList<Function0<Unit>> rewindListeners;

    public ItemPageTimeSeekController(ItemPagePreviewPlayerUIController itemPagePreviewPlayerUIController) {
        this.controller = itemPagePreviewPlayerUIController;
        this.forwardClickHandler = new PreviewControlsClickListener(itemPagePreviewPlayerUIController, this);
        this.rewindClickHandler = new PreviewPlayerClickListener(itemPagePreviewPlayerUIController, this);
    }

    @Override // com.zentevia.asiaplayplayerkit.uicontroller.TimeForwardController
    public void setForwardListener(Function0<Unit> supplier) {
        // A null callback is ignored and neither creates the list nor touches the button.
        if (supplier == null) {
            return;
        }
        // The click handler is attached once per direction. Later registrations only append, so a
        // callback passed twice is stored twice.
        if (this.forwardListeners == null) {
            this.forwardListeners = new ArrayList<>();
            View view = this.controller.config.forwardButton;
            if (view != null) {
                view.setOnClickListener(this.forwardClickHandler);
            }
        }
        ArrayList<Function0<Unit>> arrayList = this.forwardListeners;
        Intrinsics.checkNotNull(arrayList);
        arrayList.add(supplier);
    }

    @Override // com.zentevia.asiaplayplayerkit.uicontroller.TimeForwardController
    public void setRewindListener(Function0<Unit> supplier) {
        if (supplier == null) {
            return;
        }
        // Same lifecycle as the forward side: with no rewindButton the list is still created, so
        // later callbacks are kept, but nothing here attaches a click handler for them.
        if (this.rewindListeners == null) {
            this.rewindListeners = new ArrayList<>();
            View view = this.controller.config.rewindButton;
            if (view != null) {
                view.setOnClickListener(this.rewindClickHandler);
            }
        }
        ArrayList<Function0<Unit>> arrayList = this.rewindListeners;
        Intrinsics.checkNotNull(arrayList);
        arrayList.add(supplier);
    }
}
