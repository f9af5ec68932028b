/*
 * Gives a Chip's view outline from its ChipDrawable, so shadow and clipping follow the drawable's
 * shape.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        ChipDrawable chipDrawable = this.chip.chipDrawable;
        if (chipDrawable != null) {
            chipDrawable.getOutline(outline);
        } else {
            // With no drawable, an outline alpha of 0 casts no shadow.
            outline.setAlpha(0.0f);
        }
    }

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }
}
