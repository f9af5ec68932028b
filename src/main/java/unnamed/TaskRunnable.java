/*
 * Runs one of two deferred jobs, chosen by the variant number, on whichever thread executes it.
 * Variant 0 takes a loader, a callback and a thread pool, sets up asynchronous loading on that
 * pool, and reports any failure to the callback. Any other variant takes an object from the player
 * view, a surface view and a runnable. It runs that runnable inside a sync group attached to the
 * view's root surface, then applies a transaction on the next draw.
 */
package unnamed;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceView;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.media3.ui.PlayerView;

import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunnable implements Runnable {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                EmojiCompatInitializer.b loader = (EmojiCompatInitializer.b) this.first;
                androidx.emoji2.text.d.i callback = (androidx.emoji2.text.d.i) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                // A missing configuration is thrown here on purpose, so it reaches the same catch
                // as any other setup failure.
                try {
                    androidx.emoji2.text.d.c config = androidx.emoji2.text.a.a(loader.a);
                    if (config != null) {
                        androidx.emoji2.text.g.b metadataLoader = (androidx.emoji2.text.g.b) config.a;
                        // The executor is assigned while holding the metadata loader's lock, so it
                        // is in place before loading starts on the next line.
                        synchronized (metadataLoader.d) {
                            metadataLoader.f = threadPoolExecutor;
                        }
                        config.a.a(new androidx.emoji2.text.e(callback, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable th) {
                    callback.a(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            default:
                PlayerView.d surfaceSyncer = (PlayerView.d) this.first;
                SurfaceView surfaceView = (SurfaceView) this.second;
                DelayedRunnable2 delayedRunnable2 = (DelayedRunnable2) this.third;
                AttachedSurfaceControl rootSurfaceControl = surfaceView.getRootSurfaceControl();
                // Without a root surface control nothing runs, including the third object's
                // runnable.
                if (rootSurfaceControl != null) {
                    // The sync group is stored on the first object before the root surface is
                    // added to it.
                    surfaceSyncer.a = SyncGroupFactory.create();
                    AudioPacketHelper.checkStateNoMessage(surfaceSyncer.a.add(rootSurfaceControl, new SyncCallback()));
                    // The runnable runs only after the root surface has been added to the sync
                    // group.
                    delayedRunnable2.run();
                    RenderEffectHelper.applyTransactionOnDraw(rootSurfaceControl, SurfaceTransactionFactory.createTransaction());
                    return;
                }
                return;
        }
    }
}
