/*
 * Reacts to a boolean posted to the biometric fragment's observed data, and does nothing on false.
 * On true it shows the fingerprint-not-recognized text when T0() holds, logs that the failure was
 * not sent, and posts false to the view model's loading flag.
 */
package unnamed;

import android.util.Log;

import androidx.biometric.BiometricFragment;

public final class BiometricResultConsumer implements LiveDataObserver {
    public final BiometricFragment fragment;

    public BiometricResultConsumer(BiometricFragment biometricFragment) {
        this.fragment = biometricFragment;
    }

    @Override // unnamed.LiveDataObserver
    public final void onResult(Object obj) {
        if (!((Boolean) obj).booleanValue()) {
            return;
        }
        BiometricFragment biometricFragment = this.fragment;
        if (biometricFragment.T0()) {
            biometricFragment.X0(biometricFragment.Z(s77.fingerprint_not_recognized));
        }
        Log.w("BiometricFragment", "Failure not sent to client. Client is not awaiting a result.");
        LiveDataViewModel liveDataViewModel = biometricFragment.x0;
        // The flag's live data is created on first use, so the post never runs against a null
        // holder.
        if (liveDataViewModel.isLoadingVisible == null) {
            liveDataViewModel.isLoadingVisible = new SafeLiveData<>();
        }
        LiveDataViewModel.setValueOnMainThread(liveDataViewModel.isLoadingVisible, Boolean.FALSE);
    }
}
