/*
 * Holds one of two unrelated objects in prefs, depending on the constructor: sign-in storage for
 * the context constructor, or a fragment reference for the other. The storage form is a
 * process-wide singleton created on the first getInstance call; construction reads the default
 * account's stored sign-in options, and clearPrefs wipes that storage. The fragment form only
 * serves onParentalDialogEvent. Each method casts prefs to the type it needs, so calling it on the
 * other form throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zentevia.asiaplay.fragment.parental.ParentalBottomSheetDialogFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public final class SignInPreferenceStore {

    public static SignInPreferenceStore instance;
    public final Object prefs;

    public SignInPreferenceStore(FragmentRef fragmentRef) {
        this.prefs = fragmentRef;
    }

    public SignInPreferenceStore(Context context) {
        this.prefs = SignInStorage.getInstance(context);
        ((SignInStorage) this.prefs).init();
        String strD = ((SignInStorage) this.prefs).get("defaultGoogleSignInAccount");
        // With no default account stored there are no options to look up, so construction stops
        // here.
        if (TextUtils.isEmpty(strD)) {
            return;
        }
        String strD2 = ((SignInStorage) this.prefs).get(SignInStorage.key("googleSignInOptions", strD));
        if (strD2 != null) {
            try {
                // A JSON parse failure here is caught and ignored, so construction still
                // completes.
                GoogleSignInOptions.x1(strD2);
            } catch (JSONException unused) {
            }
        }
    }

    public static synchronized SignInPreferenceStore getInstance(Context context) {
        // Uses the application context, so the singleton holds no activity.
        return getInstanceLocked(context.getApplicationContext());
    }

    public static synchronized SignInPreferenceStore getInstanceLocked(Context context) {
        SignInPreferenceStore signInPreferenceStore = instance;
        if (signInPreferenceStore != null) {
            return signInPreferenceStore;
        }
        SignInPreferenceStore signInPreferenceStore2 = new SignInPreferenceStore(context);
        instance = signInPreferenceStore2;
        return signInPreferenceStore2;
    }

    public synchronized void clearPrefs() {
        SignInStorage storage = (SignInStorage) this.prefs;
        ReentrantLock lock = storage.lock;
        // Takes the storage's own lock as well as this object's monitor, so the clear cannot
        // interleave with other storage work that uses that lock.
        lock.lock();
        try {
            storage.preferences.edit().clear().apply();
        } finally {
            lock.unlock();
        }
    }

    public void onParentalDialogEvent(CheckoutStepState checkoutStepState, Bundle bundle, String str) {
        Object obj = ((FragmentRef) this.prefs).fragment;
        ((ParentalBottomSheetDialogFragment) obj).showUnexpectedErrorDialog();
    }
}
