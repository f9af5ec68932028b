/*
 * Refreshes the parental fragment's view model when the bottom sheet reports a result, whatever
 * the boolean value is.
 */
package unnamed;

import com.zentevia.asiaplay.base.BaseBottomSheetDialogFragment;
import com.zentevia.asiaplay.fragment.MyParentalFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ParentalDialogDismissListener implements BaseBottomSheetDialogFragment.ResultCallback {
    public final MyParentalFragment fragment;

    public ParentalDialogDismissListener(MyParentalFragment myParentalFragment) {
        this.fragment = myParentalFragment;
    }

    @Override
    public final void onResult(boolean z) {
        MyParentalViewModel viewModel = this.fragment.viewModel;
        if (viewModel != null) {
            viewModel.refresh();
        } else {
            // If the view model was never assigned, this throws Kotlin's uninitialized-property
            // exception naming mMyParentalViewModel. The throw after it is not reached.
            Intrinsics.throwUninitializedPropertyAccessException("mMyParentalViewModel");
            throw null;
        }
    }
}
