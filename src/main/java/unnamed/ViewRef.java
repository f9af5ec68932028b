package unnamed;

import android.view.View;

/**
 * @param <T> Type of the view referenced.
 */
public interface ViewRef<T extends View> {
}
