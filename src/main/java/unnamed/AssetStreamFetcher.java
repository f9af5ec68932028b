/*
 * Opens a named asset from an AssetManager as an InputStream, closes it with close(), and reports
 * InputStream as its data class; the manager and asset name are handed to the am superclass
 * constructor.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamFetcher extends am {
    @Override // unnamed.am
    public final Object f(AssetManager assetManager, String str) throws IOException {
        return assetManager.open(str);
    }

    @Override // unnamed.am
    public final void d(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override // unnamed.am
    public final Class<InputStream> a() {
        return InputStream.class;
    }

    public AssetStreamFetcher(AssetManager assetManager, String str) {
        super(assetManager, str);
    }
}
