/*
 * Handles a JavaScript message that carries icon data. It copies the icons from the message's
 * icons view into a list, stores them with two fields of the ads manager as a new zze in the
 * manager's k field, and passes that object to the manager's listener if one is set.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.impl.JavaScriptMessage;
import com.google.ads.interactivemedia.v3.impl.data.zzbl;
import com.google.ads.interactivemedia.v3.impl.data.zzbm;
import com.google.ads.interactivemedia.v3.impl.data.zzbu;
import com.google.ads.interactivemedia.v3.impl.data.zzc;
import com.google.ads.interactivemedia.v3.impl.data.zze;

import java.util.ArrayList;

public final class IconsMessageHandler implements JsMessageListener {
    public final com.google.ads.interactivemedia.v3.impl.d adsManager;

    public IconsMessageHandler(com.google.ads.interactivemedia.v3.impl.d manager) {
        this.adsManager = manager;
    }

    @Override
    public final void onMessage(JavaScriptMessage javaScriptMessage) {
        zzbu messageData = (zzbu) javaScriptMessage.b;
        ArrayList arrayList = new ArrayList();
        zzbm iconsView = messageData.iconsView;
        // A null icons view or a null icon list gives an empty list rather than skipping the
        // update.
        if (!(iconsView == null || iconsView.a() == null)) {
            for (zzbl icon : messageData.iconsView.a()) {
                arrayList.add(icon);
            }
        }
        com.google.ads.interactivemedia.v3.impl.d dVar = this.adsManager;
        zze iconsData = new zze(dVar.a, arrayList, dVar.b_3);
        // The result is stored before the listener is called, so the listener sees a manager that
        // is already updated.
        dVar.k = iconsData;
        zzc listener = dVar.j;
        if (listener != null) {
            listener.k(iconsData);
        }
    }
}
