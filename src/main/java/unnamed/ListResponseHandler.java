/*
 * Turns a successful list response into a PagedResult and hands it to the callback.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public final class ListResponseHandler extends ApiCallback {
   public final ResultListener3 callback;

   public ListResponseHandler(ResultListener3 callback) {
      this.callback = callback;
   }

   public final void onFailure(int statusCode, JSONObject body, String message, Throwable error) {
   }

   public final void onSuccess(Object response) {
      List list = (List)response;
      PagedResult result = new PagedResult();
      // A null list still reaches the callback, as an empty PagedResult.
      if (list != null) {
         result.items.addAll(list);
      }

      this.callback.onResult(result);
   }
}
