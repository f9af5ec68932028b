package unnamed;

import kotlin.Unit;

public final class ViewModelLauncher implements g53 {
    public final ShortDramaViewModel viewModel;
    public final AutoLoadJob job;

    public ViewModelLauncher(ShortDramaViewModel viewModel, AutoLoadJob job) {
        this.viewModel = viewModel;
        this.job = job;
    }

    @Override
    public final Object a(Object error) {
        // The throwable is unused. Every call launches an AutoLoadContinuation for job through
        // v70.e.
        Throwable throwable = (Throwable) error;
        ShortDramaViewModel viewModel = this.viewModel;
        v70.e(pe4.a(viewModel), null, null, new AutoLoadContinuation(viewModel, this.job, null), 3);
        return Unit.INSTANCE;
    }
}
