package unnamed;

import android.app.Application;

/**
 * Adds nothing to AndroidViewModelBase; it only passes application on.
 */
public class ApplicationViewModel extends AndroidViewModelBase {
    public ApplicationViewModel(Application application) {
        super(application);
    }
}
