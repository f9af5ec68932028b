/*
 * Inflates dialog_deletion_my_list and holds its root SlidingLinearLayout with six children:
 * bottom and status bar views, delete, cancel and select-all buttons, and a RecyclerView. inflate
 * looks up each child by ID in a fixed order and returns a binding only when all of them are
 * found. If any is missing, it throws a NullPointerException that names the first missing ID in
 * that order. The constructor stores whatever it is given without checks, so inflate is the path
 * that guarantees non-null fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingLinearLayout;

public final class DeletionDialogBinding {
    /**
     * The inflated layout's root, cast from the View the inflater returns.
     */
    @NonNull
    public final SlidingLinearLayout rootView;

    @NonNull
    public final View bottomNavigationBar;

    @NonNull
    public final CPTextView deleteButton;

    @NonNull
    public final CPTextView cancelButton;

    @NonNull
    public final RecyclerView seeAllRecyclerView;

    @NonNull
    public final CPTextView selectAllButton;

    @NonNull
    public final View statusBar;

    public DeletionDialogBinding(@NonNull SlidingLinearLayout rootView, @NonNull View bottomNavigationBar,
                                  @NonNull CPTextView deleteButton, @NonNull CPTextView cancelButton,
                                  @NonNull RecyclerView seeAllRecyclerView, @NonNull CPTextView selectAllButton,
                                  @NonNull View statusBar) {
        this.rootView = rootView;
        this.bottomNavigationBar = bottomNavigationBar;
        this.deleteButton = deleteButton;
        this.cancelButton = cancelButton;
        this.seeAllRecyclerView = seeAllRecyclerView;
        this.selectAllButton = selectAllButton;
        this.statusBar = statusBar;
    }

    @NonNull
    public static DeletionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {

        // attachToParent is false: parent only supplies layout params, and the caller must add
        // rootView itself.
        final View root = inflater.inflate(R.layout.dialog_deletion_my_list, parent, false);
        // id is updated before each lookup so that, after a failure, it names the view that was
        // not found.
        int id;
        missingId:
        {
            // Lookups run in this order: bottom bar, delete, cancel, list, select all, status bar.
            // If several views are missing, only the first is reported.
            id = R.id.bottom_navigation_bar;
            final View bottomNavigationBar = ViewFinder.findById(root, R.id.bottom_navigation_bar);
            if (bottomNavigationBar != null) {
                id = R.id.btn_del;
                final CPTextView deleteButton = (CPTextView) ViewFinder.findById(root, R.id.btn_del);
                if (deleteButton != null) {
                    id = R.id.cancel_button;
                    final CPTextView cancelButton = (CPTextView) ViewFinder.findById(root, R.id.cancel_button);
                    if (cancelButton != null) {
                        id = R.id.seeAllRecyclerView;
                        final RecyclerView seeAllRecyclerView = (RecyclerView) ViewFinder.findById(root, R.id.seeAllRecyclerView);
                        if (seeAllRecyclerView != null) {
                            id = R.id.select_all;
                            final CPTextView selectAllButton = (CPTextView) ViewFinder.findById(root, R.id.select_all);
                            if (selectAllButton != null) {
                                id = R.id.status_bar;
                                final View statusBar = ViewFinder.findById(root, R.id.status_bar);
                                if (statusBar != null) {
                                    // The root must be a SlidingLinearLayout; any other root type
                                    // throws ClassCastException.
                                    return new DeletionDialogBinding((SlidingLinearLayout) root, bottomNavigationBar,
                                            deleteButton, cancelButton, seeAllRecyclerView, selectAllButton,
                                            statusBar);
                                }
                                // The final null check breaks out explicitly; earlier ones fall
                                // out of their ifs. Both reach the throw with id set.
                                break missingId;
                            }
                        }
                    }
                }
            }
        }
        // Uses the full resource name, so the message reads as, for example, ending in id/btn_del.
        final String missingId1 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
