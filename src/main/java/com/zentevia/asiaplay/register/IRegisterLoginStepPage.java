/*
 * Base for one page of the register/login flow, pairing a root view with a presenter of type T.
 * The presenter must be set through setPresenter before getBundle or getPageName, which delegate
 * to it. After release unregisters and drops the presenter, those two calls fail. Subclasses
 * supply the abstract view, validation and refresh methods and may override the empty show/hide
 * and message hooks.
 */
package com.zentevia.asiaplay.register;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

public abstract class IRegisterLoginStepPage<T extends IRegisterLoginPageStepPresenter> {

    public IRegisterLoginView view;
    public int stepIndex;
    public T presenter;
    public View rootView;
    public Context appContext;

    public String pageTag;

    public IRegisterLoginStepPage(IRegisterLoginView view, View rootView, String pageTag) {
        this.view = view;
        this.rootView = rootView;
        this.pageTag = pageTag;
        // appContext stays null when the host activity is null.
        Context context = view.getHostActivity();
        if (null != context) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * Returns null, not an empty string, when the field or its text is null.
     */
    public static String getText(EditText et) {
        if (null != et) {
            Editable s = et.getText();
            if (null != s) {
                return s.toString();
            }
        }
        return null;
    }

    public void clearError(EditText editText) {
        if (null != editText) {
            editText.setError(null);
        }
    }


    public abstract void initView();


    public abstract boolean isInputValid();

    public Bundle getBundle() {
        return presenter.getBundle();
    }

    public abstract boolean isStepComplete();

    public String getPageName() {
        return presenter.getPageName();
    }

    public void onPageShown() {

    }

    public void onPageHidden() {

    }

    public void showMessage(CharSequence message) {
    }

    public void  showMessageWithCode(int code,CharSequence message){

    }

    /**
     * Clearing the background lets the drawable go; presenter is set to null so a second release
     * does not unregister twice.
     */
    public void release() {
        if (null != presenter) {
            presenter.unregister();
        }
        if (null != rootView) {
            rootView.setBackground(null);
        }
        presenter = null;
    }

    public abstract void refreshView();

    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }


    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public void onDataChanged(Object... modifiedValues) {

    }


}
