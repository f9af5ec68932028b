/*
 * Connects the expanded preview player's forward and rewind buttons to caller-supplied callbacks.
 * Each direction keeps its own callback list. The first non-null registration creates that list
 * and attaches the direction's click handler, built from this object and the host, to its button.
 */
package com.zentevia.asiaplay.media;

import android.view.View;

import com.zentevia.asiaplayplayerkit.uicontroller.TimeForwardController;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import unnamed.PreviewForwardClickListener;
import unnamed.PreviewRewindClickListener;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PreviewTimeSeekController implements TimeForwardController {
    public final ItemPageExpandedPreviewPlayerUIController host;
    public final PreviewForwardClickListener forwardClickHandler;
    public final PreviewRewindClickListener rewindClickHandler;
    public ArrayList<Function0<Unit>> forwardListeners;
    public ArrayList<Function0<Unit>> rewindListeners;

    public PreviewTimeSeekController(ItemPageExpandedPreviewPlayerUIController itemPageExpandedPreviewPlayerUIController) {
        this.host = itemPageExpandedPreviewPlayerUIController;
        this.forwardClickHandler = new PreviewForwardClickListener(this, itemPageExpandedPreviewPlayerUIController);
        this.rewindClickHandler = new PreviewRewindClickListener(this, itemPageExpandedPreviewPlayerUIController);
    }

    @Override // com.zentevia.asiaplayplayerkit.uicontroller.TimeForwardController
    public void setForwardListener(Function0<Unit> supplier) {
        // A null callback returns at once without creating the list or touching the button.
        if (supplier == null) {
            return;
        }
        // The handler is attached only once per direction. Later registrations just append, so the
        // same callback registered twice is stored twice.
        if (this.forwardListeners == null) {
            this.forwardListeners = new ArrayList<>();
            View view = this.host.config.forwardButton;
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
        // Mirrors the forward side: with no rewindButton the list is still created and filled, but
        // no click handler is attached for it here.
        if (this.rewindListeners == null) {
            this.rewindListeners = new ArrayList<>();
            View view = this.host.config.rewindButton;
            if (view != null) {
                view.setOnClickListener(this.rewindClickHandler);
            }
        }
        ArrayList<Function0<Unit>> arrayList = this.rewindListeners;
        Intrinsics.checkNotNull(arrayList);
        arrayList.add(supplier);
    }
}
