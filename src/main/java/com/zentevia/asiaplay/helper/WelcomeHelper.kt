/*
 * Chooses the welcome dialog class, creates the dialog, and decodes drawables at reduced colour
 * depth. dialogClass can be set to replace the dialog. getDialogClass and createDialog both fall
 * back to WelcomeDialog when it is null.
 */
package com.zentevia.asiaplay.helper

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zentevia.asiaplay.base.BaseDialogFragment
import com.zentevia.asiaplay.dialog.WelcomeDialog

object WelcomeHelper {
    @JvmField
    var dialogClass: Class<*>? = null

    @JvmStatic
    fun getDialogClass() : Class<*> {
        return dialogClass ?: WelcomeDialog::class.java
    }

    @JvmStatic
    fun createDialog(): BaseDialogFragment? {
        try {
            // Reflection needs an accessible no-argument constructor. If instantiation fails or
            // access is denied, the stack trace is printed and null is returned.
            return (dialogClass ?: WelcomeDialog::class.java).newInstance() as BaseDialogFragment
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        return null
    }

    // Sets bitmap to Config.RGB_565 to reduce bitmap memory usage
    fun decodeBitmap(resources: Resources, drawableResId: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.RGB_565
        return try {
            BitmapFactory.decodeResource(resources, drawableResId, options)
        } catch (e: OutOfMemoryError) {
            null
        }
    }
}
