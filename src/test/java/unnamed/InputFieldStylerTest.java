/*
 * Builds a text input layout with an edit text under the app theme, asks the styler to show an
 * error, and inspects the result. It checks that the field's container has a background, that the
 * error text is spanned with a foreground color, and that its leading icon matches the size of a
 * dimension resource.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zentevia.asiaplay.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputFieldStylerTest {
    @Test
    public void errorIsShownInRedWithItsIconUnderTheAppTheme() {
        // TextInputLayout refuses a theme that is not a MaterialComponents one.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AsiaPlay);
        TextInputLayout layout = new TextInputLayout(context);
        layout.addView(new TextInputEditText(context));

        InputFieldStyler.showError(layout, "Incorrect PIN.");

        // The edit text's parent is the layout's inner frame, which is the view whose background
        // is checked.
        View field = (View) layout.getEditText().getParent();
        assertNotNull(field.getBackground());
        // textinput_error is the Material error text view that holds the message once an error is
        // set.
        TextView error = layout.findViewById(R.id.textinput_error);
        Spanned text = (Spanned) error.getText();
        // Only the first span is checked, and its ARGB value includes full alpha.
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(0xFFFF1834, spans[0].getForegroundColor());
        int iconSize = context.getResources().getDimensionPixelSize(R.dimen.accountFlow_errorIcon_size);
        // Index 0 of the relative drawables is the start side, so the icon sits before the text;
        // its bounds width must equal the dimension in pixels.
        assertEquals(iconSize, error.getCompoundDrawablesRelative()[0].getBounds().width());
    }
}
