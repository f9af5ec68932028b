/*
 * Acts as a no-argument factory whose result depends on the topic given at construction. Topic 0
 * picks a selection mode from whether the home launcher is a system app, and topic 1 builds a
 * UserState from login and payment state. Any other topic builds a TLS SSLContext that trusts only
 * a root certificate loaded through the HTTP client's class loader. The required type of target
 * changes with the topic, so a mismatched pair throws ClassCastException on invoke. Each invoke
 * recomputes its value, and nothing is cached.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import com.zentevia.asiaplay.activity.SelectionMode
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.tool.RecordTool
import com.clevertap.android.sdk.Logger
import com.clevertap.android.sdk.network.http.UrlConnectionHttpClient
import java.io.BufferedInputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import com.zentevia.asiaplay.helper.GuestUserIdentity
import com.zentevia.asiaplay.helper.PaymentControl

/**
 * 依 topic 產生對應的值：首頁 launcher 的選取模式、目前使用者狀態，
 * 或以內建 AmazonRootCA1 憑證建立的 SSLContext。
 */
class ProviderFactory2(
    private val target: Any,
    private val topic: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (topic) {
            TOPIC_SELECTION_MODE -> {
                val homeIntent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                // For this topic target must be a Context (the live TV player page), or the cast throws.
                // resolveActivity may find no home activity.
                val resolveInfo: ResolveInfo? = (target as Context).getPackageManager().resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY)
                val info: ActivityInfo? = resolveInfo?.activityInfo
                val appInfo: ApplicationInfo? = info?.applicationInfo
                val flags: Int? = appInfo?.flags

                // The home launcher decides the mode: not a system app → Manual, system app → Auto
                var queryMode = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) SelectionMode.ManualCompatibility.INSTANCE else {
                    // Example: a launcher with FLAG_SYSTEM set gives a non-zero AND and so Auto. A
                    // user-installed launcher has neither bit, so the AND is zero and the result
                    // is Manual.
                    if (flags != null && (flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0) SelectionMode.Manual.INSTANCE else SelectionMode.Auto.INSTANCE
                }
                queryMode
            }

            TOPIC_CURRENT_USER -> {
                val context = target as Context
                val login = LoginTool.isLogin
                // A logged-in user is identified by account id, a guest by the id from
                // GuestUserIdentity.
                UserState(
                    login,
                    if (login) RecordTool.getUserAccountId()
                    else GuestUserIdentity.getOrCreateGuestId(context),
                    PaymentControl.isIapSupported(),
                    PaymentControl.isAppConfigReady()
                )
            }

            else -> {
                // This cast only checks the type, and the client is used only for its class
                // loader.
                target as UrlConnectionHttpClient
                // Any exception while reading or parsing the certificate, or while setting up the
                // key store or context, is caught below and makes invoke return null.
                try {
                    val sslContext = SSLContext.getInstance("TLS")
                    val certificateFactory = CertificateFactory.getInstance("X.509")
                    val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
                    // Loading with a null stream creates an empty key store, which then holds just
                    // the one certificate entry.
                    keyStore.load(null, null)
                    val classLoader = target.javaClass.classLoader
                    val certificate = BufferedInputStream(classLoader?.getResourceAsStream("com/clevertap/android/sdk/certificates/AmazonRootCA1.cer")).use {
                        certificateFactory.generateCertificate(it)
                    }
                    keyStore.setCertificateEntry("AmazonRootCA1", certificate as X509Certificate)
                    trustManagerFactory.init(keyStore)
                    // Null key managers mean no client certificate is presented, and a null
                    // SecureRandom lets the provider use its default.
                    sslContext.init(null, trustManagerFactory.trustManagers, null)
                    Logger.d("SSL Context built")
                    sslContext
                } catch (e: Exception) {
                    Logger.i("Error building SSL Context", e)
                    null
                }
            }
        }


    companion object {
        /**
         * Callers pass one of these as topic, and any other value selects the SSLContext branch.
         */
        internal const val TOPIC_SELECTION_MODE: Int = 0
        internal const val TOPIC_CURRENT_USER: Int = 1
    }
}
