/*
 * Abstract clickable span that sets its own link colour and underline; subclasses supply onClick.
 */
package com.zentevia.asiaplay.view.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class TextClickableSpan extends ClickableSpan {
    public int color;
    public boolean underline;
    public boolean applyColor;

    public TextClickableSpan(int color, boolean underline) {
        this.color = color;
        this.underline = underline;
        this.applyColor = true;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // With applyColor false the paint keeps its current colour, and underline is set either
        // way.
        if (applyColor) {
            ds.setColor(color);
        }

        ds.setUnderlineText(underline);
    }
}
