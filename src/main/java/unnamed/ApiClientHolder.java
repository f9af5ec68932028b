package unnamed;

public final class ApiClientHolder {
    public final ApiCall call;
    public final int index;
    public final com.google.android.gms.common.api.b api;

    public ApiClientHolder(ApiCall call, int index, com.google.android.gms.common.api.b api) {
        this.call = call;
        this.index = index;
        this.api = api;
    }
}
