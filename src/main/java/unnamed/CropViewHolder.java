/*
 * Holds a single UCropView reference, exposed through the nj1 interface.
 */
package unnamed;

import com.yalantis.ucrop.view.UCropView;

public final class CropViewHolder implements nj1 {
    public final UCropView cropView;

    public CropViewHolder(UCropView uCropView) {
        this.cropView = uCropView;
    }
}
