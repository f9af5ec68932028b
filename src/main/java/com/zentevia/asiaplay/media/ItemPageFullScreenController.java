/*
 * Tracks full-screen mode for the item page preview player and reports each mode request to state
 * callbacks. The list starts with an ActionHandler bound to the UI controller. setMode only
 * accepts a new mode when the controller's config has a full-screen container. It then mirrors the
 * result into statusStorage and invokes the callbacks. setTriggerListener wraps the caller's click
 * listener on the full-screen button.
 */
package com.zentevia.asiaplay.media;

import android.view.View;

import com.zentevia.asiaplayplayerkit.uicontroller.FullScreenModeController;

import java.util.ArrayList;

import unnamed.ActionHandler;
import unnamed.Callback;
import unnamed.CollectionUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemPageFullScreenClickListener;
import kotlin.Unit;

public final class ItemPageFullScreenController implements FullScreenModeController {

    public final ArrayList callbacks;
    public final ItemPagePreviewPlayerUIController controller;
    public Mode mode;

    public ItemPageFullScreenController(ItemPagePreviewPlayerUIController itemPagePreviewPlayerUIController) {
        this.controller = itemPagePreviewPlayerUIController;
        this.callbacks = CollectionUtilsKt.arrayListOf(new Callback[]{new ActionHandler(itemPagePreviewPlayerUIController, 1)});
        this.mode = FullScreenModeController.Mode.NORMAL;
    }

    @Override // com.zentevia.asiaplayplayerkit.uicontroller.FullScreenModeController
    public void addOnStateChangedCallback(Callback<? super FullScreenModeController.Mode, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callbacks.add(callback);
    }

    @Override // com.zentevia.asiaplayplayerkit.uicontroller.FullScreenModeController
    public Mode getMode() {
        return this.mode;
    }

    @Override // com.zentevia.asiaplayplayerkit.uicontroller.FullScreenModeController
    public void removeOnStateChangedCallback(Callback<? super FullScreenModeController.Mode, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callbacks.remove(callback);
    }

    @Override // com.zentevia.asiaplayplayerkit.uicontroller.FullScreenModeController
    public void setMode(Mode mode) {
        Intrinsics.checkNotNullParameter(mode, "value");
        // Without a container the stored mode is kept, yet storage and callbacks still run: with
        // mode NORMAL and no container, setMode(FULL_SCREEN) leaves NORMAL, calls
        // setIsFullScreen(false) and passes NORMAL to each callback.
        if (this.controller.config.fullScreenContainer != null) {
            this.mode = mode;
        }
        this.controller.statusStorage.setIsFullScreen(this.mode == Mode.FULL_SCREEN);
        ArrayList list = this.callbacks;
        // The size is read once, so callbacks added while this loop runs are not invoked in this
        // pass.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ((Callback) list.get(i)).invoke(this.mode);
        }
    }

    @Override // com.zentevia.asiaplayplayerkit.uicontroller.FullScreenModeController
    public void setTriggerListener(View.OnClickListener onClickListener) {
        View view = this.controller.config.fullScreenButton;
        // With no full-screen button the listener is dropped; otherwise the wrapper replaces any
        // earlier click listener on the button.
        if (view != null) {
            view.setOnClickListener(new ItemPageFullScreenClickListener(this.controller, onClickListener));
        }
    }
}
