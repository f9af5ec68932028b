/*
 * Immutable holder that pairs a Retrofit call with an integer index and an api object, all set
 * once in the constructor.
 */
package unnamed;

import retrofit2.Call;

public final class ApiClientHolder {
    public final Call call;
    public final int index;
    public final com.google.android.gms.common.api.b api;

    public ApiClientHolder(Call call, int index, com.google.android.gms.common.api.b api) {
        this.call = call;
        this.index = index;
        this.api = api;
    }
}
