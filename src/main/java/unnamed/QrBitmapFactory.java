/*
 * Renders a QR request as a bitmap. The content is encoded into a module matrix, and set modules
 * are painted in the foreground color on a transparent bitmap. Foreground pixels can then be
 * replaced by a vertical gradient. The result is drawn onto a background-filled canvas enlarged by
 * the margin, with an optional centered logo. Returns null for empty content or a non-positive
 * size, and bitmaps created along the way are recycled before returning.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.Size;

import java.util.Hashtable;

public final class QrBitmapFactory {
    public static Bitmap createQrBitmap(QrRequest qrRequest) {
        try {
            String content = qrRequest.content;
            int width = qrRequest.width;
            int height = qrRequest.height;
            int foregroundColor = qrRequest.foregroundColor;
            int margin = qrRequest.margin;
            Bitmap logo = qrRequest.logo;

            // One-element arrays act as mutable holders. bitmapHolder stays null for invalid
            // input, which leads to the null return below.
            Bitmap[] bitmapHolder = new Bitmap[1];
            Bitmap[] gradientHolder = new Bitmap[1];
            int[] maskPattern = new int[1];
            if (content.length() != 0 && width > 0 && height > 0) {
                StateInFactory qrCodeWriter = new StateInFactory();
                Hashtable hashtable = new Hashtable();
                hashtable.put(QrHint.CHARACTER_SET, "UTF-8");
                // Level H tolerates more damaged modules than M, which matters when the logo
                // covers the center.
                hashtable.put(QrHint.ERROR_CORRECTION, logo != null ? QrCorrectionLevel.H : QrCorrectionLevel.M);
                // The encoder adds no quiet zone, and the margin is added later by enlarging the
                // final canvas.
                hashtable.put(QrHint.MARGIN, 0);
                ModuleMatrix encodedMatrix = qrCodeWriter.encode(qrRequest.content, CodeFormat.QR_CODE, qrRequest.width, qrRequest.height, hashtable);
                Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        // Unset modules get color 0, which is fully transparent, so the background
                        // shows through after compositing.
                        int pixelColor = encodedMatrix.isSet(x, y) ? foregroundColor : 0;
                        qrBitmap.setPixel(x, y, pixelColor);
                    }
                }

                // Zeroes the matrix's bit array in place once its pixels have been copied into the
                // bitmap.
                int[] pixels = encodedMatrix.bits;
                for (int i = 0; i < pixels.length; i++) {
                    pixels[i] = 0;
                }

                bitmapHolder[0] = qrBitmap;
            }

            Bitmap bitmap = bitmapHolder[0];

            if (bitmap != null) {
                Paint paint = new Paint();
                paint.setAntiAlias(true);

                gradientHolder[0] = null;
                // The foreground color serves as a mask: only pixels exactly equal to it are later
                // swapped for gradient pixels.
                maskPattern[0] = foregroundColor;

                Size bitmapSize = new Size(bitmap.getWidth(), bitmap.getHeight());

                final ColorPair gradient = qrRequest.gradient;
                ColorPair pair = qrRequest.gradient;
                // The gradient runs top to bottom from startColor to endColor and is clamped at
                // both ends.
                if (pair != null) {
                    Bitmap gradientBitmap = Bitmap.createBitmap(bitmapSize.getWidth(), bitmapSize.getHeight(), Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(gradientBitmap);
                    paint.setShader(
                            new LinearGradient(
                                    0.0F,
                                    0.0F,
                                    0.0F,
                                    gradientBitmap.getHeight(),
                                    ((Number) gradient.startColor).intValue(),
                                    ((Number) gradient.endColor).intValue(),
                                    Shader.TileMode.CLAMP
                            )
                    );
                    canvas.drawRect(0.0F, 0.0F, gradientBitmap.getWidth(), gradientBitmap.getHeight(), paint);

                    gradientHolder[0] = gradientBitmap;
                }

                Bitmap gradientOrNull = gradientHolder[0];
                if (gradientOrNull != null) {
                    Bitmap coloredBitmap = Bitmap.createBitmap(
                            bitmapSize.getWidth(),
                            bitmapSize.getHeight(),
                            Bitmap.Config.ARGB_8888
                    );

                    int bmpHeight = bitmap.getHeight();
                    for (int y = 0; y < bmpHeight; y++) {
                        for (int x = 0; x < bitmap.getWidth(); x++) {
                            int pix = bitmap.getPixel(x, y);
                            int grad = gradientOrNull.getPixel(x, y);

                            // Other pixels are copied unchanged. If foregroundColor is 0,
                            // transparent pixels also match, so the whole square takes the
                            // gradient.
                            if (pix == maskPattern[0]) {
                                coloredBitmap.setPixel(x, y, grad);
                            } else {
                                coloredBitmap.setPixel(x, y, pix);
                            }
                        }
                    }
                    bitmap = coloredBitmap;
                }

                // The gradient bitmap is no longer needed once compositing is done.
                if (gradientOrNull != null) {
                    gradientOrNull.recycle();
                }

                Bitmap logoScaled = null;
                if (logo != null) {
                    // The logo is scaled to a logoSize by logoSize square without filtering,
                    // whatever its aspect ratio.
                    int s = qrRequest.logoSize;
                    logoScaled = Bitmap.createScaledBitmap(logo, s, s, false);
                }

                // The margin is added on every side, so width 300 with margin 20 gives a 340-wide
                // canvas with the code drawn at (20, 20).
                boolean isMargin2xCompensationNeeded = margin > 0;
                int finalWidth = qrRequest.width + (isMargin2xCompensationNeeded ? margin * 2 : 0);
                int finalHeight = qrRequest.height + (isMargin2xCompensationNeeded ? margin * 2 : 0);
                PointF point = isMargin2xCompensationNeeded ?
                        new PointF(margin, margin) :
                        new PointF(0, 0);

                Bitmap combined = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);

                Canvas canvas2 = new Canvas(combined);
                // The reset clears the gradient shader set earlier, which would otherwise tint the
                // bitmaps drawn below.
                paint.reset(); // Reset the paint
                paint.setAntiAlias(true); // Set anti-alias again
                // The background fills the whole canvas, margins included, and shows through
                // transparent modules.
                canvas2.drawColor(qrRequest.backgroundColor);
                canvas2.drawBitmap(bitmap, point.x, point.y, paint);
                if (logoScaled != null) {
                    // Centers the logo on the combined canvas. With equal margins on all sides,
                    // that is also the center of the code.
                    canvas2.drawBitmap(
                            logoScaled,
                            combined.getWidth() / 2f - logoScaled.getWidth() / 2f,
                            combined.getHeight() / 2f - logoScaled.getHeight() / 2f,
                            paint
                    );
                }

                if (logoScaled != null) {
                    logoScaled.recycle();
                }

                // Releases the encoded bitmap and, when a gradient was applied, the recolored one.
                // Without a gradient, both references point to the same bitmap.
                bitmapHolder[0].recycle();
                bitmap.recycle();

                bitmap = combined;
            } else {
                bitmap = null;
            }

            return bitmap;
        } catch (Throwable thrown) {
            // Checked exceptions escape as they are, without being declared or wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable be thrown unchanged. The RuntimeException
        // return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
