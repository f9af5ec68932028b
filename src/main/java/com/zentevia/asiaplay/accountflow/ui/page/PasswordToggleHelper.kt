/*
 * Provides two helpers for a password field and its eye icon. One attaches a watcher that shows
 * the icon only while the field has text. The other switches the field between plain and masked
 * text. The toggle keeps its state in the icon's tag, where null means masked, so nothing else
 * should write that tag. The watcher is returned so the caller can remove it later.
 */
package com.zentevia.asiaplay.accountflow.ui.page

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView

internal object PasswordToggleHelper {

    fun setupEyeVisibilityWatcher(eyeIcon: ImageView, passwordEditText: EditText): TextWatcher {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // This reads the field itself rather than s. For example, clearing the last
                // character hides the icon.
                val text = passwordEditText.text
                eyeIcon.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }

        passwordEditText.addTextChangedListener(watcher)
        return watcher
    }

    fun togglePasswordVisibility(eyeIcon: ImageView, passwordEditText: EditText) {
        // A null tag means the field is currently masked, so this tap reveals it. isVisible names
        // the state the field is about to enter.
        val isVisible = eyeIcon.tag == null

        if (isVisible) {
            eyeIcon.tag = "show"
            eyeIcon.isActivated = true
            passwordEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            eyeIcon.tag = null
            eyeIcon.isActivated = false
            passwordEditText.transformationMethod = PasswordTransformationMethod.getInstance()
        }

        // Puts the cursor at the end of the text after the switch.
        passwordEditText.setSelection(passwordEditText.text.length)
    }
}
