/*
 * One click listener shared by two fragments, chosen by type: 0 marks the web-view fragment's
 * button as clicked and then runs its click handling; any other value toggles whether the parental
 * fragment's input text is shown or masked. The fragment passed in must be of the class that
 * branch casts to.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentevia.asiaplay.fragment.ZenteViaWebViewFragment;
import com.zentevia.asiaplay.fragment.parental.ParentalInputTextFragment;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentClickListener5 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the web-view fragment, any other value for the parental
     * input fragment.
     */
    public final int type;
    /**
     * Must be a ZenteViaWebViewFragment when type is 0 and a ParentalInputTextFragment otherwise,
     * or the cast in onClick throws ClassCastException.
     */
    public final Fragment fragment;

    public FragmentClickListener5(int i, Fragment fragment) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            ZenteViaWebViewFragment zenteViaWebViewFragment = (ZenteViaWebViewFragment) this.fragment;
            // The flag is set before the call, so it is already true when handleButtonClick runs.
            zenteViaWebViewFragment.buttonClicked = true;
            zenteViaWebViewFragment.handleButtonClick();
        } else {
            // Toggles between showing and hiding the entered text.
            ParentalInputTextFragment parentalInputTextFragment = (ParentalInputTextFragment) this.fragment;
            // The eye image's activated state is the show/hide state: activated means the text is
            // visible, and each click flips both the state and the transformation method together.
            View view2 = parentalInputTextFragment.eyeImage;
            if (view2 == null) {
                // An unset eyeImage throws UninitializedPropertyAccessException; the throw null
                // after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("eyeImage");
                throw null;
            } else if (view2.isActivated()) {
                View view3 = parentalInputTextFragment.eyeImage;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eyeImage");
                    throw null;
                }
                view3.setActivated(false);
                TextView textView = parentalInputTextFragment.inputText;
                if (textView != null) {
                    // Going from shown to hidden masks the characters again.
                    textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("inputText");
                    throw null;
                }
            } else {
                View view4 = parentalInputTextFragment.eyeImage;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eyeImage");
                    throw null;
                }
                view4.setActivated(true);
                TextView textView2 = parentalInputTextFragment.inputText;
                if (textView2 != null) {
                    // Going from hidden to shown displays the characters as typed.
                    textView2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("inputText");
                    throw null;
                }
            }
            EditText editText = parentalInputTextFragment.inputText;
            if (editText != null) {
                // Puts the caret after the last character, for example at index 4 for "1234".
                editText.setSelection(editText.getText().length());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("inputText");
                throw null;
            }
        }
    }
}
