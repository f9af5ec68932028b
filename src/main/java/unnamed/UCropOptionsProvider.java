/*
 * Supplies a new CropOptions on each get call, with uCrop settings for a square crop under a
 * circular dimmed layer. The settings use a 1:1 aspect ratio, no free-style crop, a hidden crop
 * frame and a zero-count grid. Output is JPEG at quality 90, capped at 540 by 540.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

public final class UCropOptionsProvider implements Supplier {
    @Override
    public final Object get() {
        CropOptions uCropOptions = new CropOptions();
        Bundle bundle = uCropOptions.bundle;
        bundle.putBoolean("com.yalantis.ucrop.CircleDimmedLayer", true);
        // The dimmed layer is black with alpha 192 of 255, about 75 percent opaque.
        bundle.putInt("com.yalantis.ucrop.DimmedLayerColor", Color.argb(192, 0, 0, 0));
        bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0f);
        bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0f);
        bundle.putIntArray("com.yalantis.ucrop.AllowedGestures", new int[]{1, 1, 1});
        bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false);
        bundle.putInt("com.yalantis.ucrop.CropGridColor", Color.argb(255, 255, 255, 255));
        bundle.putBoolean("com.yalantis.ucrop.ShowCropFrame", false);
        bundle.putInt("com.yalantis.ucrop.CropGridColumnCount", 0);
        bundle.putInt("com.yalantis.ucrop.CropGridRowCount", 0);
        bundle.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
        bundle.putInt("com.yalantis.ucrop.CompressionQuality", 90);
        // Together with MaxSizeY, this caps the result width and height at 540 each.
        bundle.putInt("com.yalantis.ucrop.MaxSizeX", 540);
        bundle.putInt("com.yalantis.ucrop.MaxSizeY", 540);
        return uCropOptions;
    }
}
