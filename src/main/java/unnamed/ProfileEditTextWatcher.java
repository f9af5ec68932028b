package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.zentevia.asiaplay.fragment.MyProfileEditFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileEditTextWatcher implements TextWatcher {
    public final MyProfileEditFragment fragment;

    public ProfileEditTextWatcher(MyProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any edit shows the delete button while the field holds text, and hides it once the field is
     * empty.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
        ImageView imageView = this.fragment.emailDeleteButton;
        if (imageView != null) {
            imageView.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * This callback and onTextChanged only pass their text to Intrinsics.checkNotNullParameter. The
     * edit positions are ignored.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }
}
