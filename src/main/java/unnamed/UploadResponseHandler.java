/*
 * Handles the result of uploading one queued batch, identified by the row id in uploadBatch.
 * Before anything else, the service's f and k0 calls run. A 200 or 204 status with no error
 * removes the row with m, logs success, and then either calls t for this app id, when the network
 * check j passes and the store's l check is true, or calls L. Any other outcome logs the error or
 * a short body excerpt, marks the row with r and calls L. In every case P is reset to false and M
 * runs, even when a step throws.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class UploadResponseHandler implements u3b {
    public final String appId;
    public final z1c uploadBatch;
    public final q1c uploadService;

    public UploadResponseHandler(q1c uploadService, String appId, z1c uploadBatch) {
        this.uploadService = uploadService;
        this.appId = appId;
        this.uploadBatch = uploadBatch;
    }

    @Override // unnamed.u3b
    public final void a(String str, int i, Throwable th, byte[] bArr, Map map) {
        long rowId = this.uploadBatch.a;
        q1c service = this.uploadService;
        service.b().f();
        service.k0();
        try {
            // A null body becomes empty so the failure branch can still build a string from it.
            if (bArr == null) {
                bArr = new byte[0];
            }
            String str2 = this.appId;
            if ((i == 200 || i == 204) && th == null) {
                s4a store = service.x;
                q1c.S(store);
                store.m(rowId);
                service.a().I.c(str2, Integer.valueOf(i), "Successfully uploaded batch from upload queue. appId, status");
                e4b network = service.w;
                q1c.S(network);
                if (network.j()) {
                    s4a store2 = service.x;
                    q1c.S(store2);
                    if (store2.l(str2)) {
                        service.t(str2);
                    } else {
                        service.L();
                    }
                } else {
                    service.L();
                }
            } else {
                String str3 = new String(bArr, StandardCharsets.UTF_8);
                // Only the first 32 characters of the body are logged; a 100-character body gives
                // 32, and "abc" stays "abc". The excerpt is used only when there is no error.
                String substring = str3.substring(0, Math.min(32, str3.length()));
                service.a().F.d("Network upload failed. Will retry later. appId, status, error", str2, Integer.valueOf(i), th == null ? substring : th);
                s4a store = service.x;
                q1c.S(store);
                store.r(rowId);
                service.L();
            }
        } catch (Throwable th2) {
            // Resets the same state as the normal path before rethrowing, so a failure never
            // leaves P set.
            service.P = false;
            service.M();
            throw th2;
        }
        service.P = false;
        service.M();
    }
}
