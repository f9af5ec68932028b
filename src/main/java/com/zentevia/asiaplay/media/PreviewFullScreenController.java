/*
 * Tracks full-screen mode for the expanded preview player and reports each mode request to state
 * callbacks. The list starts with a PreviewFullScreenModeCallback bound to the host controller.
 * setMode accepts a new mode only when the host's config has a full-screen container. The
 * resulting mode is then written to the host's statusStorage and passed to the callbacks.
 * setTriggerListener puts the caller's click listener, wrapped with the host, on the full-screen
 * button.
 */
package com.zentevia.asiaplay.media;

import android.view.View;

import com.zentevia.asiaplayplayerkit.uicontroller.FullScreenModeController;

import java.util.ArrayList;

import unnamed.Callback;
import unnamed.ClickListenerWrapper;
import unnamed.CollectionUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PreviewFullScreenModeCallback;
import kotlin.Unit;

public final class PreviewFullScreenController implements FullScreenModeController {

    public final ArrayList callbacks;
    public final ItemPageExpandedPreviewPlayerUIController host;
    public Mode mode;

    public PreviewFullScreenController(ItemPageExpandedPreviewPlayerUIController itemPageExpandedPreviewPlayerUIController) {
        this.host = itemPageExpandedPreviewPlayerUIController;
        // Callbacks added through addOnStateChangedCallback run after this initial one, in the
        // order they were added.
        this.callbacks = CollectionUtilsKt.arrayListOf(new Callback[]{new PreviewFullScreenModeCallback(itemPageExpandedPreviewPlayerUIController, 0)});
        this.mode = FullScreenModeController.Mode.NORMAL;
    }

    @Override //com.zentevia.asiaplayplayerkit.uicontroller.FullScreenModeController
    public void addOnStateChangedCallback(Callback<? super FullScreenModeController.Mode, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callbacks.add(callback);
    }

    @Override //com.zentevia.asiaplayplayerkit.uicontroller.FullScreenModeController
    public Mode getMode() {
        return this.mode;
    }

    @Override //com.zentevia.asiaplayplayerkit.uicontroller.FullScreenModeController
    public void removeOnStateChangedCallback(Callback<? super FullScreenModeController.Mode, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callbacks.remove(callback);
    }

    @Override //com.zentevia.asiaplayplayerkit.uicontroller.FullScreenModeController
    public void setMode(Mode mode) {
        Intrinsics.checkNotNullParameter(mode, "value");
        ItemPageExpandedPreviewPlayerUIController itemPageExpandedPreviewPlayerUIController = this.host;
        // Without a container the request is ignored, but storage and callbacks still run with the
        // unchanged mode: from NORMAL with no container, setMode(FULL_SCREEN) stores false for
        // full screen and passes NORMAL to each callback.
        if (itemPageExpandedPreviewPlayerUIController.config.fullScreenContainer != null) {
            this.mode = mode;
        }
        itemPageExpandedPreviewPlayerUIController.statusStorage.setIsFullScreen(this.mode == Mode.FULL_SCREEN);
        ArrayList list = this.callbacks;
        // The size is captured before the loop, so callbacks added during an invocation are not
        // reached in this pass.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ((Callback) list.get(i)).invoke(this.mode);
        }
    }

    @Override //com.zentevia.asiaplayplayerkit.uicontroller.FullScreenModeController
    public void setTriggerListener(View.OnClickListener onClickListener) {
        ItemPageExpandedPreviewPlayerUIController itemPageExpandedPreviewPlayerUIController = this.host;
        View view = itemPageExpandedPreviewPlayerUIController.config.fullScreenButton;
        // A missing button drops the listener; otherwise the new wrapper replaces whatever click
        // listener the button had.
        if (view != null) {
            view.setOnClickListener(new ClickListenerWrapper(itemPageExpandedPreviewPlayerUIController, onClickListener, 0));
        }
    }
}
