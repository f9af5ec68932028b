/*
 * Supplies DRM instances by wrapping the framework media DRM default provider in
 * FrameworkMediaDRMProxy, and offers a helper that packs two string pairs into a Bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;

import com.zentevia.asiaplayplayerkit.exoplayer.FrameworkMediaDRMProxy;

import java.util.UUID;

public final class FrameworkDrmProvider implements ExoMediaDrm.Provider, ExceptionListener {

    /**
     * If both pairs use the same key, only value2 is kept.
     */
    public static Bundle createBundle(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    @Override
    public void onException(Exception exception) {
    }

    @Override
    public ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        FrameworkMediaDRMProxy.Companion companion = FrameworkMediaDRMProxy.Companion;
        // The uuid goes through Checks.requireNotNull, and then a new proxy is built on every
        // call.
        Checks.requireNotNull("uuid", uuid);
        return new FrameworkMediaDRMProxy(FrameworkMediaDrm.DEFAULT_PROVIDER, uuid);
    }
}
