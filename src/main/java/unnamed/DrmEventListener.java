/*
 * Serves two unrelated interfaces over one untyped field. As a DRM key-status callback it expects
 * a CPDrmSessionManagerProvider, and as an AdapterFactory it expects an ItemClickHandler. Calling
 * a method whose expected type does not match the stored object throws ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplayplayerkit.exoplayer.CPDrmSessionManagerProvider;
import com.zentevia.asiaplayplayerkit.exoplayer.DRMByteArrayUtilsKt;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class DrmEventListener implements androidx.media3.exoplayer.drm.g.e, AdapterFactory {
    public final Object provider;

    public DrmEventListener(Object obj) {
        this.provider = obj;
    }

    @Override
    public void b(androidx.media3.exoplayer.drm.g gVar, byte[] bArr, ArrayList arrayList, boolean z) {
        CPDrmSessionManagerProvider cPDrmSessionManagerProvider = (CPDrmSessionManagerProvider) this.provider;
        // A null session id throws before anything is logged or forwarded.
        Intrinsics.checkNotNullParameter(bArr, "sessionId");
        if (cPDrmSessionManagerProvider.loggingEnabled) {
            PlayerLogger.v(cPDrmSessionManagerProvider.tag, "onKeyStatusChange " + DRMByteArrayUtilsKt.sessionIdToString(bArr) + " keyState=" + mx0.I(arrayList, null, null, null, new KeyStatusFormatter(0), 31));
        }
        // The event is forwarded with the same arguments whether or not logging ran.
        cPDrmSessionManagerProvider.keyStatusChangeListener.b(gVar, bArr, arrayList, z);
    }

    @Override // unnamed.AdapterFactory
    public ClickableListAdapter createAdapter(Context context, ArrayList arrayList) {
        ItemClickHandler itemClickHandler = (ItemClickHandler) this.provider;
        ItemListAdapter itemListAdapter = new ItemListAdapter();
        // The adapter holds the same list reference, so later changes to that list are seen by the
        // adapter.
        itemListAdapter.items = arrayList;
        itemListAdapter.clickListener = itemClickHandler;
        return itemListAdapter;
    }
}
