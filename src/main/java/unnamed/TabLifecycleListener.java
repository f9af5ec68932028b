package unnamed;

/**
 * What a page in MainActivity's tab stacks hears about its place: hidden or shown again in its
 * stack, its tab left or resumed, the side menu opened or closed over it, its tab's visibility.
 */
public interface TabLifecycleListener {
    void onFragmentHidden();

    void onFragmentReShown();

    void onLeaveFromTab();

    void onResumeFromTab();

    void onSideMenuOverOpen();

    void onSideMenuOverClosed();

    void onTabVisibilityChanged(boolean hidden);
}
