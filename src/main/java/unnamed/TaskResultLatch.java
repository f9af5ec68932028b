/*
 * getResult throws a JsonIOException whose message is value cast to a String. onComplete casts
 * value to a CountDownLatch, counts it down and returns null. The type stored in value decides
 * which of the two methods can work.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.gson.JsonIOException;

import java.util.concurrent.CountDownLatch;

public final class TaskResultLatch implements ResultSupplier, CompletionListener {
    public final Object value;

    public TaskResultLatch(Object obj) {
        this.value = obj;
    }

    @Override // unnamed.ResultSupplier
    public Object getResult() {
        throw new JsonIOException((String) this.value);
    }

    @Override // unnamed.CompletionListener
    public Object onComplete(Task task) {
        ((CountDownLatch) this.value).countDown();
        return null;
    }
}
