/*
 * Wraps a genre layout whose root is a LinearLayout, first checking that its genre_list
 * FlexboxLayout and genre_title text view children exist.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.google.android.flexbox.FlexboxLayout;

public final class GenreBinding {
    public final LinearLayout listContainer;
    public final LinearLayout titleContainer;

    public GenreBinding(LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.listContainer = linearLayout;
        this.titleContainer = linearLayout2;
    }

    public static GenreBinding bind(View view) {
        int i = R.id.genre_list;
        // i tracks the id being checked, so the exception names the first missing child:
        // genre_list if it is absent, otherwise genre_title.
        if (((FlexboxLayout) ViewBindings.findChildViewById(view, R.id.genre_list)) != null) {
            i = R.id.genre_title;
            if (((CPTextView) ViewBindings.findChildViewById(view, R.id.genre_title)) != null) {
                LinearLayout linearLayout = (LinearLayout) view;
                // The root is stored in both fields; the two children are only checked, not kept.
                return new GenreBinding(linearLayout, linearLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
