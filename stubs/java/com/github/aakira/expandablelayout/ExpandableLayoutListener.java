// Stand-in for aakira's expandable-layout ExpandableLayoutListener (no registry serves it): the
// steps of an ExpandableLinearLayout opening or closing.
package com.github.aakira.expandablelayout;

public interface ExpandableLayoutListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onPreOpen();

    void onPreClose();

    void onOpened();

    void onClosed();
}
