/*
 * A clickable text span that runs a no-argument callback when tapped and draws its text underlined
 * in a fixed color.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class ColoredClickableSpan extends ClickableSpan {
    public final NoArgFunction<NoResult> callback;
    public final int linkColor;

    public ColoredClickableSpan(int linkColor, NoArgFunction callback) {
        this.callback = callback;
        this.linkColor = linkColor;
    }

    @Override
    public final void onClick(View widget) {
        ParameterChecks.checkNotNull("widget", widget);
        callback.invoke();
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ParameterChecks.checkNotNull("", ds);
        // Super is not called, so linkColor alone sets the text color here, and underlining is
        // forced on.
        ds.setColor(linkColor);
        ds.setUnderlineText(true);
    }
}
