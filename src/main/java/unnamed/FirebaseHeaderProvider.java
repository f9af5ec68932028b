/*
 * Each get call builds a new metadata object from the app held by the target holder. The API key
 * and package name always go in. A certificate header holding a digest of the first signing
 * certificate is added only when that digest can be computed. ensureValid is called on the app
 * before each read of its state.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.common.io.BaseEncoding;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.BitSet;

/** Builds the API key, package and signing certificate request headers. */
public final class FirebaseHeaderProvider
implements Provider3 {
    public final TargetHolder appProvider;

    public FirebaseHeaderProvider(TargetHolder targetHolder) {
        this.appProvider = targetHolder;
    }

    @Override
    public final Object get() {
        kj5.c marshaller = kj5.d;
        BitSet validChars = ((kj5.d) null).d;
        kj5.b apiKeyHeader = new kj5.b<>("X-Goog-Api-Key", marshaller);
        kj5.b packageHeader = new kj5.b<>("X-Android-Package", marshaller);
        kj5.b certHeader = new kj5.b<>("X-Android-Cert", marshaller);
        kj5 metadata = new kj5();
        AppInstance app = this.appProvider.target;
        app.ensureValid();
        Context context = app.context;
        String packageName = context.getPackageName();
        app.ensureValid();
        metadata.e(apiKeyHeader, app.options.apiKey);
        metadata.e(packageHeader, packageName);
        app.ensureValid();
        PackageManager packageManager = context.getPackageManager();
        String certHash = null;
        try {
            // If the package lookup fails or returns null, certHash stays null and the metadata
            // carries only the key and package headers.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 64);
            if (packageInfo != null) {
                Signature[] signatures = packageInfo.signatures;
                if (signatures != null && signatures.length != 0) {
                    Signature signature = signatures[0];
                    if (signature != null) {
                        byte[] signatureBytes = signature.toByteArray();
                        try {
                            // Only the first signature is hashed, with SHA1, and any further
                            // signatures are ignored. The digest is turned into header text by the
                            // Guava BaseEncoding instance.
                            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatureBytes);
                            certHash = BaseEncoding.b.h().c(digest);
                        } catch (NoSuchAlgorithmException ignored) {
                            // No certificate header without a digest.
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // No certificate header without package info.
        }
        if (certHash != null) {
            metadata.e(certHeader, certHash);
        }
        return metadata;
    }
}
