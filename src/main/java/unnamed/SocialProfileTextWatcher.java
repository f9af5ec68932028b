/*
 * Reacts to edits in one profile-editor field by running two checks and pushing both results to
 * the editor's view model. The validator receives the field's view id in an array, and the lookup
 * receives the id and the new text. The view model then stores the pair keyed by the EditText's
 * hash code, so each field keeps its own entry.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zentevia.asiaplay.fragment.social.SocialProfileEditorFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.zentevia.asiaplay.viewmodel.social.SocialProfileViewModel;

public final class SocialProfileTextWatcher implements TextWatcher {

    public final Function1<int[], Boolean> validator;

    public final EditText editText;
    public final Function2 fieldLookup;
    public final SocialProfileEditorFragment fragment;

    public SocialProfileTextWatcher(Function1<int[], Boolean> validator, EditText editText, Function2 fieldLookup, SocialProfileEditorFragment fragment) {
        this.validator = validator;
        this.editText = editText;
        this.fieldLookup = fieldLookup;
        this.fragment = fragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        boolean fieldValid = this.validator.invoke(new int[]{this.editText.getId()}).booleanValue();
        Integer fieldId = Integer.valueOf(this.editText.getId());
        // A null Editable is checked as empty text.
        String text = "";
        if (s != null && (text = s.toString()) == null) {
            text = "";
        }
        boolean fieldMatches = ((Boolean) this.fieldLookup.invoke(fieldId, text)).booleanValue();
        SocialProfileViewModel viewModel = this.fragment.viewModel;
        if (viewModel != null) {
            viewModel.updateFieldState(this.editText.hashCode(), fieldValid, fieldMatches);
        } else {
            // viewModel is a late-initialised property of the fragment; an edit that arrives
            // before it is set throws UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    /**
     * Only the final text is checked, so the two earlier callbacks do nothing.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
