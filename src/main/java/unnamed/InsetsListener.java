/*
 * Insets callback that passes a bottom margin to the short-drama action: zero when no insets
 * arrive, otherwise the larger bottom of two inset types.
 */
package unnamed;

public final class InsetsListener implements Callback {
    public final ShortDramaBottomMarginAction fragment;

    public InsetsListener(ShortDramaBottomMarginAction shortDramaBottomMarginAction) {
        this.fragment = shortDramaBottomMarginAction;
    }

    @Override
    public final Object onInsetsChanged(Object obj) {
        WindowInsetsHolder windowInsetsHolder = (WindowInsetsHolder) obj;
        ShortDramaBottomMarginAction shortDramaBottomMarginAction = this.fragment;
        if (windowInsetsHolder == null) {
            shortDramaBottomMarginAction.invoke(0);
            return VoidResult.INSTANCE;
        }
        WindowInsetsHolder.Impl impl = windowInsetsHolder.impl;
        // The two inset types are read separately and compared; with bottoms of 48 and 300 the
        // action receives 300.
        InsetValues firstInsets = impl.getInsets(2);
        Checks.checkNotNullValue("getInsets(...)", firstInsets);
        InsetValues secondInsets = impl.getInsets(128);
        Checks.checkNotNullValue("getInsets(...)", secondInsets);
        shortDramaBottomMarginAction.invoke(Math.max(firstInsets.bottom, secondInsets.bottom));
        return VoidResult.INSTANCE;
    }
}
