/*
 * Takes a view and an InsetsSnapshot and returns an InsetsSnapshot.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {
    InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insetsSnapshot);
}
