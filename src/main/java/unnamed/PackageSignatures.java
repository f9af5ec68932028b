/*
 * Computes a SHA1 digest of the signing certificate of a named package, only for packages that
 * carry exactly one signature.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PackageSignatures {
    @Deprecated
    public static byte[] getSignatureDigest(Context context, String packageName) throws PackageManager.NameNotFoundException {
        PackageInfo info = PackageManagerAccess.from(context).getPackageInfo(64, packageName);
        Signature[] signatures = info.signatures;
        // A null array, no signatures or more than one signature all give null, so multi-signer
        // packages never get a digest.
        if (signatures != null && signatures.length == 1) {
            // Up to two attempts to obtain a SHA1 digest.
            MessageDigest digest = null;
            for (int i = 0; i < 2; i++) {
                try {
                    digest = MessageDigest.getInstance("SHA1");
                    if (digest != null) {
                        break;
                    }
                } catch (NoSuchAlgorithmException ignored) {
                }
            }
            if (digest == null) {
                return null;
            } else {
                // SHA1 yields a 20-byte digest of the encoded bytes of the first and only
                // signature.
                return digest.digest(info.signatures[0].toByteArray());
            }
        }
        return null;
    }
}
