/*
 * Styleable attribute array for a modal layout, with each index constant giving an attribute's
 * position in the array.
 */
package unnamed;

import com.zentevia.asiaplay.R;

public final class ModalLayoutAttrs {
    public static final int[] ModalLayout;
    public static final int ModalLayout_maxHeightPct = 0;
    public static final int ModalLayout_maxWidthPct = 1;

    static {
        int[] iArr = {R.attr.maxHeightPct, R.attr.maxWidthPct};
        ModalLayout = iArr;
    }

}
