/*
 * Shared view helpers for account flow pages: they cap content width on tablets and switch a
 * TextInputLayout between an error look and its normal look. showInputError and resetInputField
 * change the same two backgrounds, the layout's and the edit text parent's, so a reset undoes the
 * error styling.
 */
package com.zentevia.asiaplay.accountflow.ui.page

import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.utils.ScreenUtils
import com.google.android.material.textfield.TextInputLayout

object AccountFlowPageHelper {
    fun applyMaxContentWidth(contentContainer: View?) {
        val container = contentContainer ?: return
        val context = container.context ?: return
        // Phones keep their natural width; only tablet devices get the cap.
        if (!ScreenUtils.isTabletDevice(context)) return
        val maxWidthPx = context.resources.getDimensionPixelSize(R.dimen.accountFlow_content_maxWidth)
        val constraintParams = container.layoutParams as? ConstraintLayout.LayoutParams
        if (constraintParams != null) {
            constraintParams.matchConstraintMaxWidth = maxWidthPx
            // Reassigning the params makes the view lay out again with the new maximum width.
            container.layoutParams = constraintParams
            return
        }
        // Outside a ConstraintLayout, cap the width after each layout pass
        container.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            if (view.width <= maxWidthPx) return@addOnLayoutChangeListener
            // Setting the width to maxWidthPx triggers another layout whose width is no longer
            // above the cap, so the check above stops further resizing.
            val params = view.layoutParams
            params.width = maxWidthPx
            view.layoutParams = params
        }
    }

    fun showInputError(layout: TextInputLayout?, message: CharSequence?) {
        layout ?: return
        layout.setErrorTextColor(ColorStateList.valueOf(ContextCompat.getColor(layout.context, R.color.gray_ff525252)))
        layout.error = message
        layout.background = null
        val parentView = layout.editText?.parent as? View
        parentView?.setBackgroundResource(R.drawable.shape_login_input_field_error)
        // The error TextView is found by the material library's internal id; if it is absent, only
        // the plain error text set above shows.
        val errorView = layout.findViewById<TextView>(R.id.textinput_error) ?: return
        val resources = layout.resources
        val errorColor = ContextCompat.getColor(layout.context, R.color.red_hover_ffff1834)
        // A span colours the whole message so the red overrides the gray error text colour set
        // above; a null message becomes an empty span.
        val errorMessage = SpannableString(message ?: "")
        errorMessage.setSpan(ForegroundColorSpan(errorColor), 0, errorMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        errorView.text = errorMessage
        val errorIcon = ContextCompat.getDrawable(layout.context, R.drawable.ic_alert_circle_ffff1834)
        val iconSize = resources.getDimensionPixelSize(R.dimen.accountFlow_errorIcon_size)
        errorIcon?.setBounds(0, 0, iconSize, iconSize)
        errorView.setCompoundDrawablesRelative(errorIcon, null, null, null)
        val iconPadding = resources.getDimensionPixelSize(R.dimen.accountFlow_errorIcon_padding)
        errorView.compoundDrawablePadding = iconPadding
        val textPadding = resources.getDimensionPixelSize(R.dimen.accountFlow_errorText_paddingStart)
        val errorRow = errorView.parent as? View
        // Padding goes on the view two levels above the error text, the one that holds the error
        // row.
        val errorGroup = errorRow?.parent as? View
        errorGroup?.let {
            it.setPaddingRelative(textPadding, it.paddingTop, it.paddingEnd, it.paddingBottom)
        }
    }

    fun resetInputField(layout: TextInputLayout?) {
        layout ?: return
        layout.error = null
        // Turning error off also removes the error text area that showInputError styled.
        layout.isErrorEnabled = false
        (layout.editText?.parent as? View)?.background = null
        layout.setBackgroundResource(R.drawable.selector_login_input_field_bg)
    }
}
