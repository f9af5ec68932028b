/*
 * Wraps an inflated layout whose root is a ConstraintLayout, after checking that its two required
 * tab text views exist.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class EpisodeTabsBinding {
    public final ConstraintLayout root;

    public EpisodeTabsBinding(ConstraintLayout root) {
        this.root = root;
    }

    public static EpisodeTabsBinding bind(View view) {
        // id tracks the view being checked, so on failure the message names the first missing one.
        // A child of another type fails the CPTextView cast instead, and a root that is not a
        // ConstraintLayout fails the final cast.
        int id = R.id.tab_eps_list;
        if (((CPTextView) ViewBindings.findChildViewById(view, id)) != null) {
            id = R.id.tab_season_details;
            if (((CPTextView) ViewBindings.findChildViewById(view, id)) != null) {
                return new EpisodeTabsBinding((ConstraintLayout) view);
            }
        }

        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
