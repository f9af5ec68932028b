/*
 * View model holding pn5 holders for state, text and visibility, along with flags and a counter.
 * The two setters create their holder on first use, then route the value through
 * setValueOnMainThread.
 */
package unnamed;

import android.os.Looper;

public class LiveDataViewModel extends jf9 {
    public eg0 repository;
    public pn5<g30> detailState;
    public boolean isEnabled = true;

    public boolean isRefreshing;
    public pn5<y20> errorState;
    public pn5<CharSequence> textValue;
    public pn5<Boolean> isLoadingVisible;
    public pn5<Boolean> isEmptyVisible;
    public pn5<Boolean> isRetryVisible;
    public pn5<Integer> intValue;
    public pn5<CharSequence> messageText;
    public int pendingCount = 0;

    // Sets the value directly on the main thread, otherwise posts it.
    public static <T> void setValueOnMainThread(pn5<T> liveData, T value) {
        // The thread check runs on every call, so the same setter can be used from any thread.
        // Only the main thread takes the k path.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            liveData.k(value);
        } else {
            liveData.l(value);
        }
    }

    public final void setMessageText(CharSequence value) {
        // Created lazily, so anything reading messageText before the first call finds null.
        if (messageText == null) {
            messageText = new pn5<>();
        }
        setValueOnMainThread(messageText, value);
    }

    public final void setIntValue(int value) {
        if (intValue == null) {
            intValue = new pn5<>();
        }
        // The int is boxed to Integer to fit pn5<Integer>.
        setValueOnMainThread(intValue, value);
    }
}
