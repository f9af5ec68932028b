/*
 * Runnable that carries out one of five actions chosen by kind. Kind 0 passes an exception to the
 * audio renderer's onAudioSinkError. Kind 1 installs a ValueProvider in a DeferredProvider exactly
 * once. Kind 2 reports a credential failure. Kind 3 calls D with an EncoderConfig. Any other kind
 * writes view tags for a motion helper. Each action casts target and argument to the types it
 * expects.
 */
package unnamed;

import android.view.View;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialUnknownException;
import androidx.credentials.exceptions.NoCredentialException;

public final class DispatchRunnable15 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable15(final Object target, final int kind, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final androidx.media3.exoplayer.audio.b.a listener = (androidx.media3.exoplayer.audio.b.a) this.target;
                final Exception ex = (Exception) this.argument;
                final androidx.media3.exoplayer.audio.b renderer = listener.b;
                final String tag = AudioConstants.TAG;
                renderer.onAudioSinkError(ex);
                return;
            }
            case 1: {
                final DeferredProvider deferredProvider = (DeferredProvider) this.target;
                final ValueProvider provider = (ValueProvider) this.argument;
                // This check runs outside the lock. A second call finds delegate no longer EMPTY
                // and throws IllegalStateException.
                if (deferredProvider.delegate != DeferredProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                final EventBus.Callback callback;
                // The handler is swapped out and the provider installed in one synchronized step,
                // and the handler is invoked only after the monitor is released.
                synchronized (deferredProvider) {
                    callback = deferredProvider.handler;
                    deferredProvider.handler = null;
                    deferredProvider.delegate = provider;
                }
                callback.handle(provider);
                return;
            }
            case 2: {
                final CredentialCallback credentialCallback = (CredentialCallback) this.target;
                final Exception ex2 = (Exception) this.argument;
                // A NoCredentialException is passed through as it is, since it is already a
                // GetCredentialException. Any other exception is wrapped in
                // GetCredentialUnknownException with its message, so onError only ever receives
                // GetCredentialException types.
                if (ex2 instanceof NoCredentialException) {
                    credentialCallback.onError((GetCredentialException) ex2);
                    return;
                }
                credentialCallback.onError(new GetCredentialUnknownException(ex2.getMessage()));
                return;
            }
            case 3: {
                ((androidx.media3.exoplayer.source.l) this.target).D((EncoderConfig) this.argument);
                return;
            }
            default: {
                final androidx.constraintlayout.motion.widget.c c = (androidx.constraintlayout.motion.widget.c) this.target;
                final View[] array = (View[]) this.argument;
                final int p2 = c.p;
                // A value of -1 in p or q disables the matching pass. When p is set, each view's
                // tag under key p becomes the current System.nanoTime(); when q is set, each
                // view's tag under key q is set to null.
                if (p2 != -1) {
                    for (int length = array.length, i = 0; i < length; ++i) {
                        array[i].setTag(c.p, (Object) System.nanoTime());
                    }
                }
                if (c.q != -1) {
                    for (int length2 = array.length, j = 0; j < length2; ++j) {
                        array[j].setTag(c.q, (Object) null);
                    }
                }
                return;
            }
        }
    }
}
