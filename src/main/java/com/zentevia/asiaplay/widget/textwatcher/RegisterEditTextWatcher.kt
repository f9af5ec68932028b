/*
 * Base TextWatcher for registration fields. beforeTextChanged records the text and cursor position
 * before each edit, so subclasses can roll it back, and afterTextChanged makes the optional image
 * visible. Both views are held weakly, so a callback does nothing once its view is gone.
 */
package com.zentevia.asiaplay.widget.textwatcher

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import java.lang.ref.WeakReference

abstract class RegisterEditTextWatcher(editText: EditText, imageView: ImageView?) : TextWatcher {

    var editTextRef: WeakReference<EditText?> = WeakReference(editText)
    var imageViewRef: WeakReference<ImageView?> = WeakReference(imageView)
    var previousText: CharSequence? = null
    var previousSelection: Int = 0

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        val editText = editTextRef.get() ?: return
        // The text is copied to a String because the live buffer changes after this callback.
        previousText = s?.toString()
        previousSelection = editText.selectionStart
    }

    override fun afterTextChanged(s: Editable?) {
        val imageView = imageViewRef.get() ?: return
        imageView.visibility = View.VISIBLE

    }


}
