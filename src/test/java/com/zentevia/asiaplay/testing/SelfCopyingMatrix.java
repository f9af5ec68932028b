package com.zentevia.asiaplay.testing;

import android.graphics.Matrix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLegacyMatrix;

/**
 * Robolectric's legacy Matrix with one fault mended: set(m) on the matrix itself keeps it, as on a
 * device, where the legacy shadow resets it first and so leaves the identity. uCrop's image view
 * sets its own matrix into itself after every move, scale and rotation.
 */
@Implements(Matrix.class)
public class SelfCopyingMatrix extends ShadowLegacyMatrix {
    @RealObject
    private Matrix realMatrix;

    @Implementation
    @Override
    protected void set(Matrix src) {
        if (src != realMatrix) {
            super.set(src);
        }
    }
}
