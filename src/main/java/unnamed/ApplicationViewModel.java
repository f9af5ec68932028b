package unnamed;

import androidx.lifecycle.AndroidViewModel;
import android.app.Application;

/**
 * Adds nothing to AndroidViewModel; it only passes application on.
 */
public class ApplicationViewModel extends AndroidViewModel {
    public ApplicationViewModel(Application application) {
        super(application);
    }
}
