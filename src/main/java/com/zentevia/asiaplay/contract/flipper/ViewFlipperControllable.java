package com.zentevia.asiaplay.contract.flipper;

import android.graphics.drawable.Drawable;
import android.widget.ViewFlipper;

/**
 * Host contract used by ViewFlipperController.
 */
public interface ViewFlipperControllable extends IFlipperControllerView {

    /**
     * Set flipper pages are enabled or disabled
     * @param enabled true to enable flipper pages or false to disable flippers pages
     */
    void setFlipperEnabled(boolean enabled);

    /**
     * Refresh the view of flipper pages
     */
    void refreshFlipper();

    /**
     * Check if a specific flipper page has been displayed
     * @param page IFlipperPage to check
     * @return true if the page has been displayed or false otherwise
     */
    boolean isPageDisplayed(IFlipperPage page);

    /**
     * Get the hosted ViewFlipper view to manage its children
     *
     * @see android.widget.ViewFlipper
     */
    ViewFlipper getViewFlipper();

    /**
     * Get background when a page need to set background for its root view
     *
     * @return Drawable to be used as page background
     */
    Drawable getPageBackground();

    /**
     * Create flipper page
     *
     * @param pageId unique ID of the page to create
     *
     * @return IFlipperPage interface of the object which implements the create page
     */
    IFlipperPage createPage(int pageId);
}
