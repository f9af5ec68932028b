package com.zentevia.asiaplay.widget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.model.SnackbarIconType
import com.google.android.material.snackbar.Snackbar

object MessageSnackbar {

    /**
     * Shows a message snackbar with an optional leading status icon.
     *
     * @param rootView Anchor view used by the Snackbar.
     * @param messageResId String resource id shown in the Snackbar.
     * @param iconType OK / CANCEL / NONE icon behavior.
     * @param duration Snackbar duration constants.
     */
    fun show(
        rootView: View,
        messageResId: Int,
        iconType: SnackbarIconType = SnackbarIconType.NONE,
        duration: Int = Snackbar.LENGTH_SHORT
    ) {
        val snackbar = Snackbar.make(rootView, messageResId, duration)
        snackbar.view.setBackgroundResource(R.drawable.shape_snackbar_background)

        // These convert 8dp and 16dp to pixels. At density 2.0 they become 16 px and 32 px.
        val density = rootView.resources.displayMetrics.density
        val paddingHorizontal = (8 * density).toInt()
        val marginBottom = (16 * density).toInt()

        val iconRes = when (iconType) {
            SnackbarIconType.OK -> R.drawable.ic_check_circle_green
            SnackbarIconType.CANCEL -> R.drawable.ic_warning_circle_red
            SnackbarIconType.NONE -> null
        }

        // NONE maps to null, so the text is shown without an icon.
        iconRes?.let {
            val textView =
                snackbar.view.findViewById<TextView>(R.id.snackbar_text)

            // The icon goes on the start side, so it moves to the right in RTL layouts.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0)
            textView.compoundDrawablePadding = paddingHorizontal
        }

        // Margins are applied only when the params support them. The params are assigned back so
        // the change takes effect.
        snackbar.view.layoutParams?.let { rawParams ->
            if (rawParams is ViewGroup.MarginLayoutParams) {
                rawParams.setMargins(
                    paddingHorizontal, 0,
                    paddingHorizontal, marginBottom
                )

                snackbar.view.layoutParams = rawParams
            }
        }

        snackbar.show()
    }
}
