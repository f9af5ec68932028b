/*
 * Observes authentication results for a biometric fragment and hands each non-null result to the
 * fragment, then sets the state's pending-result holder to null; null values are ignored.
 */
package unnamed;

import androidx.biometric.BiometricFragment;

public final class BiometricResultListener implements LiveDataObserver {
    public final BiometricFragment fragment;

    @Override // unnamed.LiveDataObserver
    public final void onChanged(Object obj) {
        AuthResult authResult = (AuthResult) obj;
        if (authResult != null) {
            this.fragment.W0(authResult);
            BiometricPromptState state = this.fragment.x0;
            // The holder is created on first use so updateValue never receives a null holder.
            if (state.pendingResult == null) {
                state.pendingResult = new MutableLiveValue<>();
            }
            BiometricPromptState.updateValue(state.pendingResult, null);
        }
    }

    public BiometricResultListener(BiometricFragment biometricFragment) {
        this.fragment = biometricFragment;
    }
}
