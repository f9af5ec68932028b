/*
 * Rejects nickname input that does not fully match NickNameRegexFilter's pattern, after the base
 * class has shown the image. A rejected edit is rewritten while this watcher is detached. The new
 * text is the previous text or, when the field was empty before, the run that find() locates.
 */
package com.zentevia.asiaplay.widget.textwatcher

import android.text.Editable
import android.widget.EditText
import android.widget.ImageView
import com.zentevia.asiaplay.commonlib.regex.NickNameRegexFilter

class NickNameTextWatcher(editText: EditText, imageView: ImageView?) :
    RegisterEditTextWatcher(editText, imageView) {

    override fun afterTextChanged(s: Editable?) {
        super.afterTextChanged(s)

        val editText = editTextRef.get() ?: return

        // When a previous text has been recorded, null input or input that has not changed is left
        // as it is.
        if (previousText != null) {
            if (s == null) {
                return
            }
            if (previousText == null || previousText == s.toString()) {
                return
            }
        }

        val pattern =
            if (s != null) NickNameRegexFilter().getPattern().matcher(s) else null
        if (pattern != null && pattern.matches()) {
            return
        }

        // Restore the last valid text while the listener is detached, so setText does not re-trigger it
        editText.removeTextChangedListener(this)
        var toText = ""
        var cursorPosition = 0
        if (s == null || s.isNotEmpty()) {
            // For example, pasting a partly valid string into an empty field keeps only the found
            // run, with the cursor at its end. Any other rejected edit restores the last accepted
            // text and its cursor position.
            if (pattern != null && pattern.find() && previousText?.length == 0) {
                toText = pattern.group()
                cursorPosition = toText.length
            } else {
                if (previousText != null) {
                    toText = previousText.toString()
                    cursorPosition = previousSelection
                }
            }
        }

        editText.setText(toText)
        editText.setSelection(cursorPosition)
        editText.addTextChangedListener(this)
    }


}
