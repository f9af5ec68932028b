package com.zentevia.asiaplay.controller;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.contract.flipper.IFlipperPage;
import com.zentevia.asiaplay.contract.flipper.ViewFlipperControllable;

import java.util.HashMap;
import java.util.Stack;

/**
 * A helper object to manage flippered pages
 */
@SuppressWarnings("unused")
public class ViewFlipperController {

    public ViewFlipperControllable host;
    public ViewFlipper flipper;

    /**
     * pageId to child index inside flipper. showPage and setDisplayedPage require an entry for the
     * page.
     */
    public SparseArray<Integer> pageIndexes = new SparseArray<>(20);
    /**
     * Navigation history, with the current page on top.
     */
    public Stack<IFlipperPage> pageStack = new Stack<>();
    public HashMap<Integer, IFlipperPage> pageCache = new HashMap<>(20);

    public ViewFlipperController(ViewFlipperControllable host) {
        this.host = host;
        flipper = host.getViewFlipper();
    }

    /**
     * Calling this to add a page into flipper
     *
     * @param inflater    Layout inflater which will be used to inflate page layout
     * @param pageId      Unique PageId used to locate a page
     * @param layout      Layout (xml resource) of the page
     * @param rootId      Root view id of the page used by {@link ViewFlipper} to recognize it
     * @param setBg       Set background to root view from {@link ViewFlipperControllable#getPageBackground()}
     *
     * @return View object of the inflated page, or null if the page has already been added
     */
    @SuppressWarnings("WeakerAccess")
    public View inflatePage(LayoutInflater inflater, int pageId, int layout, int rootId, boolean setBg) {
        // A page counts as present if a child already carries rootId or pageId is already indexed.
        boolean found = false;
        int childCount = flipper.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = flipper.getChildAt(i);
            if (view.getId() == rootId) {
                found = true;
                break;
            }
        }

        View pageView = null;
        Integer savedIdx = pageIndexes.get(pageId);
        // Otherwise returns null and leaves flipper unchanged.
        if (!found && savedIdx == null) {
            pageView = inflater.inflate(layout, flipper, false);
            if (setBg) pageView.setBackground(host.getPageBackground());
            pageView.setId(rootId);
            flipper.addView(pageView);
            // the new page is appended after the existing children
            pageIndexes.put(pageId, childCount);
        }
        return pageView;
    }

    /**
     * Get an instance of {@link IFlipperPage} which page id is {@code pageId}
     *
     * @param pageId the id of the page to look for
     */
    public IFlipperPage getPage(int pageId) {
        // Returns null without creating anything while the host forbids navigation.
        if (!host.canNavigate()) return null;

        IFlipperPage page;
        // containsKey rather than a null check, so a null page from createPage is reused, not
        // recreated.
        if (pageCache.containsKey(pageId)) {
            page = pageCache.get(pageId);
        } else {
            page = host.createPage(pageId);
            pageCache.put(pageId, page);
        }
        return page;
    }

    /**
     * Show specific page in flipper
     *
     * @param page Object which implements IFlipperPage interface
     */
    public boolean goToPage(IFlipperPage page, boolean force) {
        // Delegates to showPage only when the host allows navigation.
        if (!host.canNavigate()) {
            return false;
        }

        showPage(page, force);
        return true;
    }

    /**
     * No-op when page is null, the host has no activity, or the page is already displayed.
     */
    public final void showPage(IFlipperPage page, boolean force) {
        if (page == null) return;
        Activity activity = host.getActivity2();

        CPLog.log("ParentalControl nextPage: " + pageIndexes);
        CPLog.log("ParentalControl nextPage " + page.pageId
                + " pageIdx: " + pageIndexes.get(page.pageId)
                + " curIdx: " + flipper.getDisplayedChild());

        // Unboxes the stored index, so page.pageId must have been registered by inflatePage first.
        int idx = pageIndexes.get(page.pageId);
        if (activity != null && idx != flipper.getDisplayedChild()) {
            final IFlipperPage currentPage;
            // Captured now so the animation callbacks see the value from before the switch.
            final boolean valid = page.isValid();
            if (pageStack.size() > 0) {
                currentPage = pageStack.peek();
            } else {
                currentPage = null;
            }

            if (force) {
                // The slide animations stay set on flipper and apply to later setDisplayedChild
                // calls too.
                Animation slideRightIn = AnimationUtils.loadAnimation(activity, R.anim.slide_right_in);
                slideRightIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // For an invalid target, the previous page is hidden as the slide begins.
                        if (!valid) if (currentPage != null) currentPage.onHide();
                    }

                    @Override
                    public void onAnimationEnd(final Animation animation) {
                        // Posted so canLeave runs after the animation has finished.
                        flipper.post(new Runnable() {
                            @Override
                            public void run() {
                                leavePage(page);
                            }
                        });
                    }

                    private void leavePage(IFlipperPage page) {
                        if (page != null) page.canLeave();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                flipper.setInAnimation(slideRightIn);
                flipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_left_out));
            } else if(valid) {
                // Without force, a valid target gets canLeave immediately, and an invalid one
                // hides the current page instead.
                page.canLeave();
            } else {
                if (currentPage != null) {
                    currentPage.onHide();
                }
            }

            // A page already in the history means going back: pop down to it so it is on top
            // again. Otherwise it is pushed as a new step.
            if (pageStack.contains(page)) {
                while (pageStack.peek() != page) {
                    pageStack.pop();
                }
            } else {
                pageStack.push(page);
            }
            // Runs on every show, not only the first.
            page.initialize();

            // The stack is updated and the page initialized before the child switch, so the switch
            // and the host notification see the new state.
            setDisplayedPage(page);
            notifyPageChanged(page);
        }
    }

    public final void setDisplayedPage(IFlipperPage page) {
        // Does nothing while the host has no activity.
        if (host.getActivity2() == null) return;
        final int idx = pageIndexes.get(page.pageId);
        CPLog.log("RegisterLoginDialog setDisplayedChild " + page.pageId
                + " pageIdx" + idx
                + " curIdx: " + flipper.getDisplayedChild());
        // Skips setDisplayedChild when the index already matches.
        if (idx != flipper.getDisplayedChild()) {
            flipper.setDisplayedChild(idx);
        }
    }

    public void refresh() {
        host.refreshFlipper();
    }

    public final void notifyPageChanged(IFlipperPage page) {
        // Flipper input is enabled only when the host reports this page as displayed.
        host.setFlipperEnabled(host.isPageDisplayed(page));
    }

}
