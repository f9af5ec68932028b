/*
 * Handles a finished Task. If task.m() is true, the held object is cast to f and given task.i() as
 * a Bitmap; otherwise an "Image companion error" message and task.h() are passed to zzfk.b.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.ads.interactivemedia.v3.internal.zzfk;
import com.google.android.gms.tasks.Task;

public final class ImageCompanionCallback implements TaskResultHandler {
    public final Object imageView;

    public ImageCompanionCallback(Object obj) {
        this.imageView = obj;
    }

    @Override
    public void onComplete(Task task) {
        if (task.m()) {
            com.google.ads.interactivemedia.v3.impl.f fVar = (com.google.ads.interactivemedia.v3.impl.f) this.imageView;
            fVar.setImageBitmap((Bitmap) task.i());
            return;
        }
        zzfk.b("Image companion error", task.h());
    }
}
