/*
 * Switches a TextInputLayout between its normal and error appearance. clearError removes the error
 * text, disables the error slot, clears the background of the EditText's parent and restores the
 * layout's selector background. showError does the reverse: it clears the layout background, gives
 * the EditText's parent the error shape, and then restyles the error TextView with red text, a
 * start icon and extra start padding on that view's grandparent.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zentevia.asiaplay.R;
import com.google.android.material.textfield.TextInputLayout;

public final class InputFieldStyler {

    /**
     * Has no null check, unlike showError, so a null layout throws NullPointerException here.
     */
    public static void clearError(TextInputLayout textInputLayout) {
        textInputLayout.setError(null);
        textInputLayout.setErrorEnabled(false);

        // The EditText's direct parent is the view that showError gives the error border to, so
        // its background is cleared here to undo that.
        View view = textInputLayout.getEditText();
        Object parent = view != null ? view.getParent() : null;
        View editTextContainer = parent instanceof View ? (View) parent : null;
        if (editTextContainer != null) {
            editTextContainer.setBackground(null);
        }

        textInputLayout.setBackgroundResource(R.drawable.selector_login_input_field_bg);
    }

    /**
     * Returns without changes for a null layout. The border is moved from the layout to the
     * EditText's parent so that only the field area is outlined.
     */
    public static void showError(TextInputLayout textInputLayout, CharSequence error) {
        if (textInputLayout == null) {
            return;
        }

        Context context = textInputLayout.getContext();
        // The gray set here is the error text color for the layout. For the text shown in the
        // error view, the ForegroundColorSpan applied below takes precedence.
        textInputLayout.setErrorTextColor(
            ColorStateList.valueOf(context.getColor(R.color.gray_ff525252))
        );
        textInputLayout.setError(error);
        textInputLayout.setBackground(null);

        View view = textInputLayout.getEditText();
        Object parent = view != null ? view.getParent() : null;
        View editTextContainer = parent instanceof View ? (View) parent : null;
        if (editTextContainer != null) {
            editTextContainer.setBackgroundResource(R.drawable.shape_login_input_field_error);
        }

        // If the error view is not found, the red text, icon and padding are skipped, but the
        // border change above stays in place.
        TextView errorTextView = (TextView) textInputLayout.findViewById(R.id.textinput_error);
        if (errorTextView == null) {
            return;
        }

        Resources resources = textInputLayout.getResources();
        int redHoverColor = context.getColor(R.color.red_hover_ffff1834);
        // The span covers the whole text from 0 to its length, and EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge from taking the color.
        SpannableString spannableError = new SpannableString(error);
        spannableError.setSpan(
            new ForegroundColorSpan(redHoverColor),
            0,
            spannableError.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        errorTextView.setText(spannableError);

        // setCompoundDrawablesRelative uses the drawable's existing bounds rather than its
        // intrinsic size, so the bounds are set to iconSize square first. A null drawable simply
        // means no start icon.
        Drawable errorIcon = context.getDrawable(R.drawable.ic_alert_circle_ffff1834);
        int iconSize = resources.getDimensionPixelSize(R.dimen.accountFlow_errorIcon_size);
        if (errorIcon != null) {
            errorIcon.setBounds(0, 0, iconSize, iconSize);
        }

        errorTextView.setCompoundDrawablesRelative(errorIcon, null, null, null);
        errorTextView.setCompoundDrawablePadding(
            resources.getDimensionPixelSize(R.dimen.accountFlow_errorIcon_padding)
        );

        // Only the start padding of the error view's grandparent changes; top, end and bottom are
        // kept. For example, padding (0, 4, 0, 4) with a 12 px dimension becomes (12, 4, 0, 4).
        int startPadding = resources.getDimensionPixelSize(R.dimen.accountFlow_errorText_paddingStart);
        Object parentOfError = errorTextView.getParent();
        View parentView = parentOfError instanceof View ? (View) parentOfError : null;
        Object grandParent = parentView != null ? parentView.getParent() : null;
        View paddingTarget = grandParent instanceof View ? (View) grandParent : null;
        if (paddingTarget != null) {
            paddingTarget.setPaddingRelative(
                startPadding,
                paddingTarget.getPaddingTop(),
                paddingTarget.getPaddingEnd(),
                paddingTarget.getPaddingBottom()
            );
        }
    }
}
