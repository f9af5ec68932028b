/*
 * Asks the package manager for checksums of one installed package, excluding split APKs, with 8 as
 * the required checksum types and the given installer list; the results arrive on callback.
 */
package unnamed;

import android.content.pm.PackageManager;

import com.google.ads.interactivemedia.v3.internal.zzgp;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public final class PackageChecksumRequester {
    public static void requestPackageChecksums(PackageManager manager, String packageName, ArrayList optionalTrustedInstallers, zzgp callback) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        manager.requestChecksums(packageName, false, 8, optionalTrustedInstallers, callback);
    }
}
