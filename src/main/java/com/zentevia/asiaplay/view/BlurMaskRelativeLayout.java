/*
 * Draws a blurred, downscaled copy of another view behind this layout's children and tints it with
 * a translucent overlay colour. On each dispatchDraw, the view given to setBlurredView is drawn
 * into a small bitmap through a canvas scaled by 1/downsampleFactor. That bitmap is blurred and
 * painted back scaled up by the same factor. On Android 12 (API S) and later the blur runs on the
 * GPU: a RenderNode with a RenderEffect is rendered by a HardwareRenderer into an ImageReader
 * surface and read back as a Bitmap. Older versions use FastBlur. The bitmaps, canvas and reader
 * are rebuilt only when the blurred view's size or the factor changes.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.HardwareRenderer;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.hardware.HardwareBuffer;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.view.effect.FastBlur;

import unnamed.BitmapWrapper;
import unnamed.HardwareRendererFactory;
import unnamed.HardwareRendererHelper;
import unnamed.ImageReaderFactory;
import unnamed.RecordingCanvasHelper;
import unnamed.RenderEffectHelper;
import unnamed.RenderNodeEffects;
import unnamed.RenderNodeFactory;
import unnamed.RenderNodeUtils;
import unnamed.RenderRequestHelper;

public class BlurMaskRelativeLayout extends RelativeLayout {
    /**
     * Set by setDownViewFactor so the next dispatchDraw rebuilds the bitmaps, canvas and reader
     * even when the blurred view's size is unchanged.
     */
    public boolean needsRedraw;
    /**
     * Size of the blurred view at the last rebuild; a mismatch with its current size forces a
     * rebuild.
     */
    public int lastWidth;
    public int lastHeight;
    public Bitmap sourceBitmap;
    /**
     * On the GPU path this is replaced every frame by the bitmap read back from the reader, and it
     * becomes null when that readback fails.
     */
    public Bitmap blurredBitmap;
    public Canvas sourceCanvas;
    public View blurredView;
    /**
     * Divides the snapshot size and multiplies it back when drawing; init sets it to 8, and
     * setDownViewFactor keeps it above 0.
     */
    public int downsampleFactor;
    public int overlayColor;

    /**
     * Becomes true only on API S and above, and only then are renderNode, hardwareRenderer and
     * blurEffect created; the rest of the code uses them only when this is true.
     */
    public boolean useHardwareBlur = false;
    public RenderEffect blurEffect = null;

    public RenderNode renderNode = null;
    public ImageReader imageReader = null;
    public HardwareRenderer hardwareRenderer = null;

    public BlurMaskRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BlurMaskRelativeLayout(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The renderer's content root is set to renderNode here, so later frames only re-record that
     * node. Since downsampleFactor starts at 0, setDownViewFactor(8) changes it and leaves
     * needsRedraw true.
     */
    public final void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            useHardwareBlur = true;
            renderNode = RenderNodeFactory.create();
            hardwareRenderer = HardwareRendererFactory.create();
            hardwareRenderer.setContentRoot(renderNode);
            Shader.TileMode tileMode = Shader.TileMode.REPEAT;
            blurEffect = RenderEffectHelper.createBlurEffect();
        }
        setOverlayColor(0x80000000);
        setDownViewFactor(8);
    }

    /**
     * Passing null turns off both the blur and the overlay. Nothing is invalidated here, so the
     * change shows on the next draw.
     */
    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (blurredView != null) {
            int currentWidth = blurredView.getWidth();
            int currentHeight = blurredView.getHeight();

            // Breaking out of this block skips the blur and goes straight to the overlay colour.
            drawBlur:
            {
                if (sourceCanvas == null || needsRedraw
                        || lastWidth != currentWidth
                        || lastHeight != currentHeight) {

                    needsRedraw = false;
                    lastWidth = currentWidth;
                    lastHeight = currentHeight;
                    int scaledWidth = currentWidth / downsampleFactor;
                    int scaledHeight = currentHeight / downsampleFactor;
                    // Rounds down to a multiple of 4, then adds 4. A 1080 px view at factor 8
                    // gives 135, then 132, then 136. An exact multiple such as 128 still grows to
                    // 132, and a zero width gives 4.
                    int fourScaledWidth = 4 + (scaledWidth - scaledWidth % 4);
                    int fourScaledHeight = 4 + (scaledHeight - scaledHeight % 4);

                    // The bitmaps are reallocated only when the size differs; otherwise the
                    // existing sourceBitmap is reused.
                    if (blurredBitmap == null
                            || blurredBitmap.getWidth() != fourScaledWidth
                            || blurredBitmap.getHeight() != fourScaledHeight) {

                        sourceBitmap = Bitmap.createBitmap(fourScaledWidth,
                                fourScaledHeight, Bitmap.Config.ARGB_8888);
                        if (sourceBitmap == null) {
                            break drawBlur;
                        }
                        blurredBitmap = Bitmap.createBitmap(fourScaledWidth,
                                fourScaledHeight, Bitmap.Config.ARGB_8888);
                        if (blurredBitmap == null) {
                            break drawBlur;
                        }
                    }

                    // A fresh canvas is made on each rebuild because the factor may have changed;
                    // the scale makes the blurred view's full-size drawing fit the small bitmap.
                    sourceCanvas = new Canvas(sourceBitmap);
                    sourceCanvas.scale(1f / (float)downsampleFactor, 1f / (float)downsampleFactor);
                    if (useHardwareBlur) {
                        // The new reader matches the bitmap's size. The old reader is closed only
                        // after the renderer has switched to the new surface, so the renderer
                        // never targets a closed one.
                        ImageReader previousReader = imageReader;
                        imageReader = ImageReaderFactory.create(sourceBitmap.getWidth(), sourceBitmap.getHeight());
                        hardwareRenderer.setSurface(imageReader.getSurface());
                        if (previousReader != null) {
                            previousReader.close();
                        }
                        RenderNodeUtils.setSize(renderNode, imageReader.getWidth(), imageReader.getHeight());
                    }
                }

                // The bitmap is cleared every frame because draw paints over the last frame. A
                // plain ColorDrawable background is copied in so it shows in the blur; anything
                // else starts transparent.
                if (blurredView.getBackground() != null
                        && blurredView.getBackground() instanceof ColorDrawable) {
                    sourceBitmap.eraseColor(((ColorDrawable) blurredView.getBackground()).getColor());
                } else {
                    sourceBitmap.eraseColor(0x00000000);
                }

                blurredView.draw(sourceCanvas);

                // The snapshot is recorded into the node together with the blur effect. One frame
                // is rendered into the reader's surface, and the image it produced is then
                // acquired.
                if (useHardwareBlur) {
                    RenderNodeEffects.apply(renderNode, blurEffect);
                    RecordingCanvasHelper.drawBitmap(renderNode.beginRecording(), sourceBitmap);
                    renderNode.endRecording();
                    HardwareRendererHelper.syncAndDrawFrame(RenderRequestHelper.toFrameRequest(hardwareRenderer.createRenderRequest()));
                    Bitmap newBlurredBitmap = null;
                    Image image = null;
                    HardwareBuffer bitmapBuffer = null;
                    // A missing image, buffer or bitmap throws into the catch and leaves
                    // newBlurredBitmap null. The finally block closes the buffer and the image in
                    // every case.
                    try {
                        image = imageReader.acquireNextImage();
                        if (image == null) {
                            throw new RuntimeException("No Image");
                        }
                        bitmapBuffer = image.getHardwareBuffer();
                        if (bitmapBuffer == null) {
                            throw new RuntimeException("No HardwareBuffer");
                        }
                        newBlurredBitmap = BitmapWrapper.wrapBuffer(bitmapBuffer);
                        if (newBlurredBitmap == null) {
                            throw new RuntimeException("Create Bitmap Failed");
                        }
                    } catch (Exception ex) {
                        ex.toString();
                        int logLevel = CPLog.logLevel;
                    } finally {
                        if (bitmapBuffer != null) {
                            bitmapBuffer.close();
                        }
                        if (image != null) {
                            image.close();
                        }
                    }
                    // A null here skips only the blur drawing for this frame; the overlay colour
                    // is still painted.
                    blurredBitmap = newBlurredBitmap;
                } else {
                    blurredBitmap = FastBlur.blur(sourceBitmap, Math.round(11));
                }

                if (blurredBitmap != null) {
                    canvas.save();
                    // The offset lines the snapshot up with the blurred view's position. Scaling
                    // by the factor restores full size: a 136 px bitmap at factor 8 covers 1088
                    // px.
                    canvas.translate(blurredView.getX() - getX(),
                            blurredView.getY() - getY());
                    canvas.scale(downsampleFactor, downsampleFactor);
                    canvas.drawBitmap(blurredBitmap, 0, 0, null);
                    canvas.restore();
                }
            }

            // The overlay fills the whole canvas over the blur and is drawn before
            // super.dispatchDraw, so the children stay untinted on top.
            canvas.drawColor(overlayColor);
        }

        super.dispatchDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Zero or a negative value throws. An unchanged value does not trigger a rebuild, and no
     * redraw is requested here.
     */
    public void setDownViewFactor(int downsampleFactor) {
        if (downsampleFactor <= 0) {
            throw new IllegalArgumentException(
                    "Downsample factor must be greater than 0.");
        }
        if (this.downsampleFactor != downsampleFactor) {
            this.downsampleFactor = downsampleFactor;
            needsRedraw = true;
        }
    }

    /**
     * The value is an ARGB colour; init's 0x80000000 is black at about half opacity.
     */
    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
    }
}
