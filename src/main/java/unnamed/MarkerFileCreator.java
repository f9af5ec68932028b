/*
 * The constructor chosen decides the role. The String and PreferenceManager2 pair serves
 * createMarkerFile, and a ViewPager with a new Rect serves inset merging. Both fields are typed
 * Object and cast on use, so calling the method of the other role throws ClassCastException.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.IOException;

/**
 * Creates Crashlytics marker files, or merges the window insets dispatched to a ViewPager's children.
 */
public final class MarkerFileCreator implements OnApplyWindowInsetsListener {
    public final Object state;
    public final Object target;

    public MarkerFileCreator(String state, PreferenceManager2 target) {
        this.state = state;
        this.target = target;
    }

    public void createMarkerFile() {
        String markerName = (String) this.state;

        try {
            PreferenceManager2 fileStore = (PreferenceManager2) this.target;
            // Creates an empty file named after the marker in rootDir. An already existing file is
            // not an error, and an IOException is logged, not rethrown.
            new File(fileStore.rootDir, markerName).createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".concat(markerName), e);
        }

    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat originalInsets) {
        ViewPager target = (ViewPager) this.target;
        WindowInsetsCompat insets = ViewCompat.onApplyWindowInsets(v, originalInsets);
        // Consumed insets are returned unchanged, and the children receive nothing.
        if (insets.mImpl.isConsumed()) {
            return insets;
        } else {
            // The Rect is reused on every call, seeded with the pager's own system window insets.
            Rect state = (Rect) this.state;
            state.left = insets.getSystemWindowInsetLeft();
            state.top = insets.getSystemWindowInsetTop();
            state.right = insets.getSystemWindowInsetRight();
            state.bottom = insets.getSystemWindowInsetBottom();
            int i = 0;

            // Each child is dispatched the same pager insets, and the smallest value per side is
            // kept. For example, pager top 50 with a child returning top 0 gives top 0.
            for (int count = target.getChildCount(); i < count; ++i) {
                View child = target.getChildAt(i);
                WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(child, insets);
                state.left = Math.min(childInsets.getSystemWindowInsetLeft(), state.left);
                state.top = Math.min(childInsets.getSystemWindowInsetTop(), state.top);
                state.right = Math.min(childInsets.getSystemWindowInsetRight(), state.right);
                state.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), state.bottom);
            }

            // The merged minima replace the system window insets that the pager reports upward.
            return insets.replaceSystemWindowInsets(state.left, state.top, state.right, state.bottom);
        }
    }

    /**
     * Constructor for the insets role. The Rect starts at zero but is overwritten before its first
     * read.
     */
    public MarkerFileCreator(ViewPager target) {
        this.target = target;
        this.state = new Rect();
    }
}
