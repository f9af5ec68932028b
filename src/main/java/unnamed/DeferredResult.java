/*
 * One object serves two roles, and each role casts value to a different type, so only one role
 * fits a given instance.
 */
package unnamed;

import com.google.gson.JsonIOException;

import java.io.Serializable;

public final class DeferredResult implements FailureListener, ValueSupplier {
   public final Serializable value;

   public DeferredResult(Serializable value) {
      this.value = value;
   }

   @Override
   public void onFailure(Exception exception) {
      // value must be a TaskObserver here. The observer gets onError before onComplete.
      ObservableTask.TaskObserver observer = (ObservableTask.TaskObserver)this.value;
      observer.onError(exception);
      observer.onComplete();
   }

   @Override
   public Object getOrThrow() {
      // value must be a String here. This never returns and always throws JsonIOException with
      // that message.
      String message = (String)this.value;
      throw new JsonIOException(message);
   }
}
