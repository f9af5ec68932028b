/*
 * A view that paints, as its own content, a blurred and downscaled snapshot of another view topped
 * with a translucent overlay colour. onDraw draws the view given to setBlurredView into a small
 * bitmap through a canvas scaled by 1/downsampleFactor, blurs it, and draws it back enlarged by
 * the same factor. On API S and newer the blur goes through a RenderNode with a RenderEffect,
 * rendered by a HardwareRenderer into an ImageReader and read back as a Bitmap. Older versions
 * call FastBlur. Buffers are rebuilt only when the source view's size or the factor changes.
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

public class BlurMaskView extends View {
    /**
     * Raised by setDownViewFactor so the next onDraw rebuilds the buffers even when the source
     * view's size is unchanged.
     */
    public boolean needsRedraw;
    /**
     * Source view size recorded at the last rebuild and compared on every draw.
     */
    public int lastWidth;
    public int lastHeight;
    public Bitmap sourceBitmap;
    /**
     * On the GPU path this is swapped each frame for the bitmap read back from the reader, and it
     * is null after a failed readback.
     */
    public Bitmap blurredBitmap;
    public Canvas sourceCanvas;
    public View blurredView;
    public int downsampleFactor;
    public int overlayColor;

    /**
     * True only on API S and later, which is also the only case where renderNode, hardwareRenderer
     * and blurEffect exist.
     */
    public boolean useHardwareBlur = false;
    public RenderEffect blurEffect = null;

    public RenderNode renderNode = null;
    public ImageReader imageReader = null;
    public HardwareRenderer hardwareRenderer = null;

    public BlurMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BlurMaskView(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Because downsampleFactor starts at 0, setDownViewFactor(8) always counts as a change here
     * and sets needsRedraw.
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
     * With null, onDraw paints only what super.onDraw draws: no blur and no overlay.
     */
    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The base drawing, such as this view's background, comes first, so the blur and the
        // overlay end up above it.
        super.onDraw(canvas);

        if (blurredView != null) {
            int currentWidth = blurredView.getWidth();
            int currentHeight = blurredView.getHeight();

            // Breaking out of this block skips the blur and jumps to the overlay.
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
                    // Rounds down to a multiple of 4 and adds 4. For example, 720 px at factor 8
                    // gives 90, then 88, then 92.
                    int fourScaledWidth = 4 + (scaledWidth - scaledWidth % 4);
                    int fourScaledHeight = 4 + (scaledHeight - scaledHeight % 4);

                    // Bitmaps are allocated only when the size changes; otherwise the current
                    // sourceBitmap is kept.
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

                    // The canvas is rebuilt with the current factor, so full-size drawing of the
                    // source view shrinks into the bitmap.
                    sourceCanvas = new Canvas(sourceBitmap);
                    sourceCanvas.scale(1f / (float)downsampleFactor, 1f / (float)downsampleFactor);

                    if (useHardwareBlur) {
                        // The renderer is moved to the new reader's surface before the old reader
                        // is closed.
                        ImageReader oldReader = imageReader;
                        imageReader = ImageReaderFactory.create(sourceBitmap.getWidth(), sourceBitmap.getHeight());
                        hardwareRenderer.setSurface(imageReader.getSurface());
                        if (oldReader != null) {
                            oldReader.close();
                        }
                        RenderNodeUtils.setSize(renderNode, imageReader.getWidth(), imageReader.getHeight());
                    }
                }

                // Clearing is needed every frame. A ColorDrawable background is reproduced as a
                // fill; any other background leaves the bitmap transparent.
                if (blurredView.getBackground() != null
                        && blurredView.getBackground() instanceof ColorDrawable) {
                    sourceBitmap.eraseColor(((ColorDrawable) blurredView.getBackground()).getColor());
                } else {
                    sourceBitmap.eraseColor(0x00000000);
                }

                blurredView.draw(sourceCanvas);

                // The bitmap is recorded into the node that carries the blur effect, one frame is
                // rendered into the reader, and the resulting image is acquired.
                if (useHardwareBlur) {
                    RenderNodeEffects.apply(renderNode, blurEffect);
                    RecordingCanvasHelper.drawBitmap(renderNode.beginRecording(), sourceBitmap);
                    renderNode.endRecording();
                    HardwareRendererHelper.syncAndDrawFrame(RenderRequestHelper.toFrameRequest(hardwareRenderer.createRenderRequest()));
                    Bitmap newBlurredBitmap = null;
                    Image image = null;
                    HardwareBuffer bitmapBuffer = null;
                    // Any failure along the way throws into the catch, so newBlurredBitmap stays
                    // null. The finally block releases the buffer and the image either way.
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
                    // When this is null, the snapshot is not drawn this frame, but the overlay
                    // still is.
                    blurredBitmap = newBlurredBitmap;
                } else {
                    // Radius 11 is applied to the downscaled bitmap, so on screen the blur spreads
                    // over about 11 times the factor.
                    blurredBitmap = FastBlur.blur(sourceBitmap, Math.round(11));
                }

                if (blurredBitmap != null) {
                    canvas.save();
                    // Aligns the snapshot with the source view's position relative to this view,
                    // then enlarges it back to full size.
                    canvas.translate(blurredView.getX() - getX(),
                            blurredView.getY() - getY());
                    canvas.scale(downsampleFactor, downsampleFactor);
                    canvas.drawBitmap(blurredBitmap, 0, 0, null);
                    canvas.restore();
                }
            }

            // Fills the whole canvas, so the overlay tints everything this view drew, including
            // the background from super.onDraw.
            canvas.drawColor(overlayColor);
        }
    }

    /**
     * Values of 0 or below throw. An unchanged value triggers no rebuild, and no redraw is
     * requested here.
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

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
    }
}
