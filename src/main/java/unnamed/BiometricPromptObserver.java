/*
 * Reacts to a Boolean LiveData change on a biometric fragment. A false value does nothing. A true
 * value passes code 13 and the default error message to U0, calls R0 with 2, and then sets the
 * view model's isEmptyVisible to false on the main thread.
 */
package unnamed;

import android.os.Build;

import androidx.biometric.BiometricFragment;

public final class BiometricPromptObserver implements LiveDataObserver {
    public final BiometricFragment fragment;

    public BiometricPromptObserver(BiometricFragment biometricFragment) {
        this.fragment = biometricFragment;
    }

    @Override // unnamed.LiveDataObserver
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        // The value is unboxed with no null check, so a null change throws here.
        if (bool.booleanValue()) {
            int i = Build.VERSION.SDK_INT;
            BiometricFragment biometricFragment = this.fragment;
            LiveDataViewModel liveDataViewModel = biometricFragment.x0;
            if (i <= 28) {
                liveDataViewModel.getClass();
            }
            liveDataViewModel.getClass();
            biometricFragment.U0(13, biometricFragment.Z(R.string.default_error_msg));
            biometricFragment.R0(2);
            LiveDataViewModel liveDataViewModel2 = biometricFragment.x0;
            // isEmptyVisible is created lazily, so it is built here if nothing has created it
            // before this write.
            if (liveDataViewModel2.isEmptyVisible == null) {
                liveDataViewModel2.isEmptyVisible = new SafeLiveData<>();
            }
            LiveDataViewModel.setValueOnMainThread(liveDataViewModel2.isEmptyVisible, Boolean.FALSE);
        }
    }
}
