package unnamed;

import android.app.Application;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AppViewModel extends ViewModel {
    public final Application app;

    public final MutableStateFlow _state;
    public final MutableStateFlow state;

    public AppViewModel(Application application) {
        this.app = application;
        // state and _state are the same object, and it starts holding null.
        this._state = StateFlowKt.MutableStateFlow(null);
        this.state = this._state;
    }
}
