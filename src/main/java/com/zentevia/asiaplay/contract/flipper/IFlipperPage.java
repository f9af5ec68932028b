/*
 * Base for one flipper page. It holds the page view, title, host controller and a typed presenter,
 * and it declares the hooks a controller calls as pages change. The constructor takes the
 * application context from the host's activity, and toasts rely on that context. Error hooks
 * default to doing nothing, and getText reads an EditText without failing on null.
 */
package com.zentevia.asiaplay.contract.flipper;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * An object that represents a page of a flipper view used in
 * {@link com.zentevia.asiaplay.controller.ViewFlipperController}
 */
@SuppressWarnings("unused")
public abstract class IFlipperPage<T extends IFlipperPagePresenter> {
    /**
     * Key used to find this page's child index; this class never sets it.
     */
    public int pageId;
    public T presenter;

    public String title;
    public View view;
    public Context context;
    public IFlipperControllerView controller;

    /**
     * controller must be non-null; if it has no activity, context stays null.
     */
    public IFlipperPage(IFlipperControllerView controller, View view, String title) {
        this.controller = controller;
        this.view = view;
        this.title = title;

        Activity activity = controller.getActivity2();
        if (activity != null) {
            context = activity.getApplicationContext();
        }
    }

    /**
     * Perform view initialization here
     */
    public abstract void initialize();

    public abstract boolean canLeave();

    public abstract void onHide();

    public abstract void execute(Object... params);

    public abstract boolean isValid();

    /**
     * No-op by default; subclasses override to show the message.
     */
    public void onErrorMessage(CharSequence message) {
    }

    public void onErrorCode(int errorCode, CharSequence errorHint) {
    }

    public void clearError(EditText editText) {
        if (editText != null) {
            editText.setError(null);
        }
    }

    /**
     * Uses the stored application context, so it depends on the constructor having found an
     * activity.
     */
    public void showToast(CharSequence message, int length) {
        Toast.makeText(context, message, length).show();
    }

    /**
     * Returns null, not an empty string, when the EditText or its Editable is null.
     */
    public static String getText(EditText editText) {
        String replaceReturn = null;
        if (editText != null) {
            Editable editable = editText.getText();
            if (editable != null) {
                replaceReturn = editable.toString();
            }
        }
        return replaceReturn;
    }

    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }
}
