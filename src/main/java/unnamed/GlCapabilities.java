/*
 * Static GL probe that initializes the default EGL display, creates an ES2 context on a small
 * pbuffer, reads one integer limit, and tears everything down before returning.
 */
package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

/** 查詢裝置 GL 支援的最大貼圖邊長。 */
public final class GlCapabilities {

    /**
     * 建一個臨時 pbuffer context 查詢 GL_MAX_TEXTURE_SIZE，完成後釋放。
     * 找不到可用的 EGL config 時回傳 0。
     */
    public static int queryMaxTextureSize() {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // Writes the EGL major version into index 0 and the minor version into index 1.
        EGL14.eglInitialize(display, version, 0, version, 1);

        // Requests an RGB colour buffer at level 0 that can render ES2 and back a pbuffer. The
        // EGL_NONE entry terminates the list.
        int[] configAttrs = {
            EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
            EGL14.EGL_LEVEL, 0,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
            EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Asks for at most one matching config, and the count found goes into numConfigs[0].
        EGL14.eglChooseConfig(display, configAttrs, 0, configs, 0, 1, numConfigs, 0);
        if (numConfigs[0] == 0) {
            // Terminates the display here too, so the early return does not leave it initialized.
            EGL14.eglTerminate(display);
            return 0;
        }

        EGLConfig config = configs[0];
        // glGetIntegerv needs a current context, which needs a surface, so a minimal 64x64 pbuffer
        // is created even though nothing is drawn.
        int[] surfaceAttrs = {
            EGL14.EGL_WIDTH, 64, EGL14.EGL_HEIGHT, 64, EGL14.EGL_NONE
        };
        EGLSurface surface = EGL14.eglCreatePbufferSurface(display, config, surfaceAttrs, 0);
        int[] contextAttrs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        EGLContext context = EGL14.eglCreateContext(
                display, config, EGL14.EGL_NO_CONTEXT, contextAttrs, 0);

        EGL14.eglMakeCurrent(display, surface, surface, context);
        int[] out = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, out, 0);
        int maxSize = out[0];

        // Unbinds the context before destroying the surface and context, then terminates the
        // display last. The value was already copied out before this teardown.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(display, surface);
        EGL14.eglDestroyContext(display, context);
        EGL14.eglTerminate(display);
        return maxSize;
    }
}
