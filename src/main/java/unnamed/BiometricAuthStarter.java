/*
 * Observer that turns a non-null BiometricResult into an error with code 8 on the fragment. When
 * T0 is true, the message is formatted by MessageFormatter and goes either straight to U0 or to X0
 * plus a delayed ErrorMessageTask, depending on isEnabled. When T0 is false, it goes to U0 with
 * the default text. In every non-null case, errorState is then created if needed and set to null.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import androidx.biometric.BiometricFragment;

public final class BiometricAuthStarter implements LiveDataObserver {
    public final BiometricFragment fragment;

    public BiometricAuthStarter(BiometricFragment biometricFragment) {
        this.fragment = biometricFragment;
    }

    @Override
    public final void onResult(Object obj) {
        BiometricFragment biometricFragment = this.fragment;
        // A null result returns at once and leaves errorState untouched.
        if (((BiometricResult) obj) == null) {
            return;
        }
        if (biometricFragment.T0()) {
            String format = MessageFormatter.format(8, biometricFragment.T());
            // isEnabled is read before it is set to true below. So only a call that finds it false
            // takes the delayed path, and later calls go to U0 until something clears it.
            if (biometricFragment.x0.isEnabled) {
                biometricFragment.U0(8, format);
            } else {
                biometricFragment.X0(format);
                Handler handler = biometricFragment.w0;
                ErrorMessageTask errorMessageTask = new ErrorMessageTask(biometricFragment, format);
                Context context = biometricFragment.T();
                // Some Android 9 devices hide the fingerprint dialog at once, so no delay is needed there
                int delay = 2000;
                // The prefix check needs a context, API level 28 and a non-null model; if any is
                // missing, the delay stays at 2000 ms.
                if (!(context == null || Build.VERSION.SDK_INT != 28 || Build.MODEL == null)) {
                    int prefixesResId = BiometricArrayRes.hide_fingerprint_instantly_prefixes;
                    String[] stringArray = context.getResources().getStringArray(prefixesResId);
                    int length = stringArray.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            break;
                        }
                        // The first prefix that Build.MODEL starts with sets the delay to 0 and
                        // ends the scan; with no match, the delay stays at 2000.
                        if (Build.MODEL.startsWith(stringArray[index])) {
                            delay = 0;
                            break;
                        }
                        index++;
                    }
                }
                handler.postDelayed(errorMessageTask, (long) delay);
            }
            biometricFragment.x0.isEnabled = true;
        } else {
            // The message is the default error text followed by " 8", so a default text of Error
            // gives Error 8.
            biometricFragment.U0(8, biometricFragment.Z(BiometricStringRes.default_error_msg) + " 8");
        }
        LiveDataViewModel biometricViewModel = biometricFragment.x0;
        // errorState is created lazily, so this guard keeps the reset below from working on null.
        if (biometricViewModel.errorState == null) {
            biometricViewModel.errorState = new SafeLiveData<>();
        }
        // Runs after either branch above, so every non-null result ends with errorState set to
        // null.
        LiveDataViewModel.setValueOnMainThread(biometricViewModel.errorState, (Object) null);
    }
}
