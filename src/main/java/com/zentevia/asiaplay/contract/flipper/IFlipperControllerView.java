/*
 * Contract a page host implements so pages and presenters can drive navigation buttons, edit focus
 * and errors, and can look up or show pages.
 */
package com.zentevia.asiaplay.contract.flipper;

import android.app.Activity;
import android.widget.EditText;

/**
 * A common interface for view host to control child pages
 */
public interface IFlipperControllerView {
    void setNavigationState(boolean canPrev, boolean nextBtnEnabled);
    void requestEditFocus(EditText editText);
    void setEditTextError(EditText editText);
    /**
     * May return null; the shown pages and presenters check for that before using a context.
     */
    Activity getActivity2();
    void onFinish();
    boolean canNavigate();
    IFlipperPage findPage(int pageIdBase);
    boolean showPage(IFlipperPage page);

    void refreshPages();

}
