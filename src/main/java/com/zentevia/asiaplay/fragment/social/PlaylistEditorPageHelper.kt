/*
 * Wires an edit text to a validation type. It caps the text length, then after every text change
 * it re-checks the whole input, flips the field's activated state and reports the result to the
 * caller's callback.
 */
package com.zentevia.asiaplay.fragment.social

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText

object PlaylistEditorPageHelper {
    fun setInputListenerAndCallback(type: PlaylistEditorInputValidType, input: AppCompatEditText, inputDescValidateCallback: (valid: Boolean) -> Unit) {
        // The cap is one above maxLength, so the field can hold one character past the limit.
        input.filters = arrayOf(InputFilter.LengthFilter(type.maxLength() + 1))
        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val valid = type.isInputValid(input)
                // Activated means the input is invalid; valid input clears the state.
                input.isActivated = !valid
                inputDescValidateCallback.invoke(valid)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }
}
