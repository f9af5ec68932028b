/*
 * Holds a ConstraintLayout root and three RecyclerViews passed to the constructor, giving callers
 * direct field access. It does no inflation or view lookup of its own.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListLayoutBinding {
    public final ConstraintLayout root;

    public final RecyclerView primaryList;

    public final RecyclerView secondaryList;

    public final RecyclerView tertiaryList;

    public ListLayoutBinding(ConstraintLayout rootLayout, RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList) {
        root = rootLayout;
        primaryList = firstList;
        secondaryList = secondList;
        tertiaryList = thirdList;
    }
}
