package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;

public final class FragmentBackCallback extends OnBackPressedCallback {
    public final AppCompatActivity activity;
    public final Function0<Fragment> fragmentSupplier;
    public final Runnable onBack;

    public FragmentBackCallback(AppCompatActivity appCompatActivity, Function0<Fragment> supplier, Runnable onBack) {
        super(true);
        this.activity = appCompatActivity;
        this.fragmentSupplier = supplier;
        this.onBack = onBack;
    }

    @Override
    public final void handleOnBackPressed() {
        Fragment fragment = this.fragmentSupplier.invoke();
        Flaggable flaggable = fragment instanceof Flaggable ? (Flaggable) fragment : null;

        boolean proceed = false;
        // Check if the current fragment handles the back press
        if (!(flaggable != null && flaggable.handleBackPressed())) {
            proceed = true; // Proceed with default back handling
        }

        if (proceed) {
            setEnabled(false); // Disable to avoid recursion
            try {
                // Dispatch to the activity's back press dispatcher
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                // Run the custom onBack callback
                Runnable runnable = this.onBack;
                if (runnable != null) {
                    runnable.run();
                }
            } finally {
                setEnabled(true); // Re-enable for future back presses
            }
        }
    }
}
