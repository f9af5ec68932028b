/*
 * Kotlin one-argument callback that, for any Throwable it receives including null, launches an
 * AutoLoadContinuation for the view model and job in the view model's coroutine scope and returns
 * Unit. The error is only cast and is not otherwise used.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class ViewModelLauncher implements Function1 {
    public final ShortDramaViewModel viewModel;
    public final AutoLoadJob job;

    public ViewModelLauncher(ShortDramaViewModel viewModel, AutoLoadJob job) {
        this.viewModel = viewModel;
        this.job = job;
    }

    @Override
    public final Object invoke(Object error) {
        Throwable throwable = (Throwable) error;
        ShortDramaViewModel viewModel = this.viewModel;
        // viewModelScope ties the launched work to the view model's lifetime.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AutoLoadContinuation(viewModel, this.job, null));
        return Unit.INSTANCE;
    }
}
