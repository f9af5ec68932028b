/*
 * Forwards input buffers and parameter updates to a MediaCodec from a dedicated HandlerThread, so
 * the calling thread only fills a pooled PendingBuffer and posts a message. Each caller-side
 * method first rethrows any stored error, then takes a buffer from the shared static pool, copies
 * in its values and posts a numbered message. MessageHandler makes the codec call, stores any
 * RuntimeException in pendingError and returns the buffer to the pool. start must run before any
 * queue or parameter call, because handler stays null until then. flush discards queued messages
 * and waits for the handler thread to reach a marker message, and shutdown flushes before quitting
 * the thread.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link CodecAdapter} that queues input buffers to the codec on a dedicated thread.
 */
public final class AsyncMediaCodec implements CodecAdapter {

    /** Pool of reusable pending buffers. */
    public static final ArrayDeque<PendingBuffer> bufferPool = new ArrayDeque<>();

    /** Lock held while queueing secure input buffers. */
    public static final Object bufferPoolLock = new Object();

    /**
     * Called only from MessageHandler, so every codec call runs on handlerThread.
     */
    public final MediaCodec codec;
    public final HandlerThread handlerThread;
    /**
     * Closed by flush on the caller thread and opened by message 3 on the handler thread.
     */
    public final BlockingCondition conditionVariable;
    /**
     * Holds at most one error raised on the handler thread until the caller's next call rethrows
     * it.
     */
    public final AtomicReference<RuntimeException> pendingError;
    /**
     * A Thread can be started only once, so calling start again after shutdown makes
     * handlerThread.start throw.
     */
    public boolean started;
    /**
     * Null until start; every posting method dereferences it.
     */
    public MessageHandler handler;

    public AsyncMediaCodec(MediaCodec codec, HandlerThread handlerThread) {
        this.codec = codec;
        this.handlerThread = handlerThread;
        this.conditionVariable = new BlockingCondition();
        pendingError = new AtomicReference<>();
    }

    /** Obtains a buffer from the pool if not empty, otherwise creates a new instance. */
    public static PendingBuffer obtainBuffer() {
        synchronized (bufferPool) {
            // Buffers come back only through recycleBuffer, so the pool grows only as large as the
            // number of messages in flight at once.
            return bufferPool.isEmpty() ? new PendingBuffer() : bufferPool.removeFirst();
        }
    }

    /** Recycle a buffer by appending it to the pool. */
    public static void recycleBuffer(PendingBuffer buffer) {
        synchronized (bufferPool) {
            // Fields are not cleared here, so each queue method must overwrite every field its
            // message type reads.
            bufferPool.add(buffer);
        }
    }

    @Override
    public void setParameters(Bundle params) {
        maybeThrowError();
        // Code 4 reaches setParametersAsync on the handler thread.
        handler.obtainMessage(4, params).sendToTarget();
    }

    @Override
    public void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
        maybeThrowError();
        PendingBuffer buffer = obtainBuffer();
        buffer.index = index;
        buffer.size = size;
        buffer.presentationTimeUs = presentationTimeUs;
        buffer.flags = flags;
        Handler handler = this.handler;
        // Code 1 reaches enqueueInputBufferAsync; the cryptoInfo of a reused buffer is left
        // untouched because that path never reads it.
        handler.obtainMessage(1, buffer).sendToTarget();
    }

    @Override
    public void queueSecureInputBuffer(
            int index, CryptoParams params, long presentationTimeUs, int flags) {
        maybeThrowError();
        PendingBuffer buffer = obtainBuffer();
        buffer.index = index;
        // The secure path never reads size; zeroing it keeps a value from an earlier use from
        // lingering.
        buffer.size = 0;
        buffer.presentationTimeUs = presentationTimeUs;
        buffer.flags = flags;
        MediaCodec.CryptoInfo mcci = buffer.cryptoInfo;
        mcci.numSubSamples = params.numSubSamples;
        int[] clearData = params.numBytesOfClearData;
        // Reuses the cryptoInfo array when it is long enough. Example: a length-8 array receiving
        // 3 values keeps its 5 trailing entries from the previous use.
        mcci.numBytesOfClearData = copyOf(clearData, mcci.numBytesOfClearData);
        int[] encData = params.numBytesOfEncryptedData;
        mcci.numBytesOfEncryptedData = copyOf(encData, mcci.numBytesOfEncryptedData);
        byte[] key = params.key;
        // If params.key is null and this pooled cryptoInfo has never held a key, requireNonNull
        // throws on the caller thread before anything is posted.
        mcci.key = Objects.requireNonNull(copyOf(key, mcci.key));
        byte[] iv = params.iv;
        mcci.iv = Objects.requireNonNull(copyOf(iv, mcci.iv));
        mcci.mode = params.mode;
        // CryptoInfo.setPattern exists only from API 24, so older devices skip the pattern.
        if (Build.VERSION.SDK_INT >= 24) {
            PatternSupport.ensureAvailable();
            mcci.setPattern(PatternFactory.createPattern(params.encryptedBlocks, params.clearBlocks));
        }
        Handler handler = this.handler;
        // Code 2 reaches enqueueSecureInputBufferAsync.
        handler.obtainMessage(2, buffer).sendToTarget();
    }

    /**
     * Copies {@code src} into {@code dst} when it fits, otherwise into a new array. Keeps
     * {@code dst} when {@code src} is null.
     */
    private int[] copyOf(int[] src, int[] dst) {
        if (src == null) {
            return dst;
        }
        // Example: dst of length 4 and src of length 6 returns a new length-6 copy, and dst is
        // dropped.
        if (dst != null && dst.length >= src.length) {
            System.arraycopy(src, 0, dst, 0, src.length);
            return dst;
        }
        return Arrays.copyOf(src, src.length);
    }

    /**
     * Copies {@code src} into {@code dst} when it fits, otherwise into a new array. Keeps
     * {@code dst} when {@code src} is null.
     */
    private byte[] copyOf(byte[] src, byte[] dst) {
        if (src == null) {
            return dst;
        }
        if (dst != null && dst.length >= src.length) {
            System.arraycopy(src, 0, dst, 0, src.length);
            return dst;
        }
        return Arrays.copyOf(src, src.length);
    }

    @Override
    public void maybeThrowError() {
        // getAndSet clears the slot, so each stored error is thrown only once.
        RuntimeException error = pendingError.getAndSet(null);
        if (error != null) {
            throw error;
        }
    }

    @Override
    public void flush() {
        if (started) {
            try {
                handler.getClass();
                // Drops every queued message the handler has not started yet, including pending
                // buffers and parameter updates.
                handler.removeCallbacksAndMessages(null);
                BlockingCondition conditionVariable = this.conditionVariable;
                // Closing under the lock before posting the marker keeps the handler's open from
                // landing before this close.
                synchronized (conditionVariable) {
                    conditionVariable.isOpen = false;
                }
                Handler handler2 = handler;
                handler2.getClass();
                handler2.obtainMessage(3).sendToTarget();
                // Returns only after the handler thread reaches message 3, so no codec call from
                // an earlier message is still running.
                conditionVariable.block();
            } catch (InterruptedException e) {
                // Restores the interrupt flag before turning the checked exception into an
                // unchecked one.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void shutdown() {
        if (started) {
            // Flushing first leaves the handler thread idle before its looper is quit.
            flush();
            handlerThread.quit();
        }
        started = false;
    }

    @Override
    public void start() {
        if (!started) {
            handlerThread.start();
            // HandlerThread.getLooper waits until the new thread has prepared its looper.
            handler =
                    new MessageHandler(handlerThread.getLooper());
            started = true;
        }
    }

    /** Metadata describing a pending buffer. */
    public static final class PendingBuffer {

        public int index;
        public int size;
        public long presentationTimeUs;
        public int flags;
        /**
         * Allocated once per buffer and reused each time the buffer passes through the pool.
         */
        public final MediaCodec.CryptoInfo cryptoInfo;

        public PendingBuffer() {
            cryptoInfo = new MediaCodec.CryptoInfo();
        }

    }

    /* package */ final class MessageHandler extends Handler {

        /* package */
        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            PendingBuffer buffer = null;
            switch (message.what) {
                case 1:
                    buffer = (PendingBuffer) message.obj;
                    enqueueInputBufferAsync(buffer);
                    break;
                case 2:
                    buffer = (PendingBuffer) message.obj;
                    enqueueSecureInputBufferAsync(buffer);
                    break;
                case 3:
                    conditionVariable.open();
                    break;
                case 4:
                    Bundle params = (Bundle) message.obj;
                    setParametersAsync(params);
                    break;
                default:
                    // Any code other than 1 to 4 is reported as an error rather than ignored.
                    setErrorAsync(new IllegalStateException(String.valueOf(message.what)));
            }
            // Only codes 1 and 2 carry a buffer; it is recycled after the codec call, even one
            // that failed.
            if (buffer != null) {
                recycleBuffer(buffer);
            }
        }

        private void enqueueInputBufferAsync(PendingBuffer buffer) {
            try {
                // The offset is always 0; only size, time and flags vary per buffer.
                codec.queueInputBuffer(buffer.index, 0, buffer.size, buffer.presentationTimeUs, buffer.flags);
            } catch (RuntimeException e) {
                setErrorAsync(e);
            }
        }

        private void enqueueSecureInputBufferAsync(PendingBuffer buffer) {
            try {
                // The lock is static, so secure queueing is serialized across every instance, not
                // just this one.
                synchronized (bufferPoolLock) {
                    codec.queueSecureInputBuffer(buffer.index, 0, buffer.cryptoInfo, buffer.presentationTimeUs, buffer.flags);
                }
            } catch (RuntimeException e) {
                setErrorAsync(e);
            }
        }

        private void setParametersAsync(Bundle params) {
            try {
                codec.setParameters(params);
            } catch (RuntimeException e) {
                setErrorAsync(e);
            }
        }

        private void setErrorAsync(RuntimeException e) {
            AtomicReference<RuntimeException> pendingError = AsyncMediaCodec.this.pendingError;
            // Retries only while the slot is still empty; once any error is stored the loop ends,
            // so the first error stays and later ones are dropped until the caller clears it.
            while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {
            }
        }

    }

}
