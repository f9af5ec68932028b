/*
 * Records whether the current text was set by the autofill framework. autofill() sets
 * wasAutoFilled, and the TextWatcher clears it on any later text change made outside an autofill
 * call.
 */
package com.zentevia.asiaplay.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.autofill.AutofillValue
import com.zentevia.asiaplay.R
import com.google.android.material.textfield.TextInputEditText

class AutofillAwareTextInputEditText(context: Context, attrs: AttributeSet?,
                                     defStyleAttr: Int) : TextInputEditText(context, attrs, defStyleAttr) {
    /**
     * Stays true only until the first text change after an autofill.
     */
    var wasAutoFilled = false
    private var isAutofilling = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.editTextStyle)

    init {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!isAutofilling && wasAutoFilled) {
                    wasAutoFilled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // NO-OP
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // NO-OP
            }
        })
    }

    override fun autofill(value: AutofillValue?) {
        // Both flags are set before super.autofill, so the text change it triggers sees
        // isAutofilling and leaves wasAutoFilled true.
        isAutofilling = true
        wasAutoFilled = true
        super.autofill(value)
        isAutofilling = false
    }
}
