/*
 * Completes sign-in once the account has been fetched. On success it records the account, sends
 * sign-up or login analytics, runs post-sign-in work, posts bus events and navigates. On failure
 * it only posts a LoginEvent and navigates. Sign-up analytics are sent only when signUpSuccess is
 * set and a payment provider maps from the account type. postSignIn runs on the IO dispatcher and
 * is awaited before the bus posts, while triggerUserRight is launched on a new Main scope and is
 * not awaited. The caller receives a MeResult that mirrors the fetch outcome.
 */
package unnamed

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.cloud.model3.type.CurrencyType
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.tool.FBTool
import com.zentevia.asiaplay.tool.RecordTool
import com.tiktok.TikTokBusinessSdk
import com.tiktok.appevents.base.TTBaseEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class SignInHandler(private val authRepository: AccountFlowRepositoryImpl) {

    suspend fun signIn(
        activity: FragmentActivity,
        phone: String?,
        data: Intent?,
        navigateHome: Boolean,
        signUpSuccess: Boolean
    ): MeResult {
        // The phone is recorded before the fetch, so it is stored even when getMe fails.
        RecordTool.setUserPhone(phone)

        return when (val result = authRepository.getMe()) {
            is ApiCallResult.Success -> {
                val me = result.data
                RecordTool.setUserAccountData(me)
                val paymentProvider = AnalyticsUtils.mapPaymentProvider(me.accountType)

                // This is read from the intent's URI query and is null when the intent, its URI or
                // the parameter is absent.
                val sessionId = data?.data?.getQueryParameter("sessionId")

                // Both the flag and a non-null provider are needed here. With signUpSuccess true
                // but no provider, neither SignUpSuccess nor Login is sent.
                if (signUpSuccess && paymentProvider != null) {
                    // Only accounts of type asiaplay, compared case-insensitively, sync groups,
                    // and they use the country list for FR.
                    if ("asiaplay".equals(
                            me.accountType,
                            ignoreCase = true
                        )
                    ) {
                        val countryModelArrayList =
                            ListFactory.getCountryList("FR")

                        AppLifecycleDispatcher.getInstance()
                            .syncGroups(
                                activity.applicationContext,
                                me,
                                countryModelArrayList
                            )
                    }

                    val eventBundleBuilder = EventBundleBuilder()

                    // session_id is left out of the bundle when no sessionId was found.
                    if (sessionId != null) {
                        eventBundleBuilder.bundle.putString(
                            "session_id",
                            sessionId
                        )
                    }

                    eventBundleBuilder.bundle
                        .putString(EventParams.KEY_METHOD, paymentProvider)
                    eventBundleBuilder.sendEvent(CPApplication.appContext, "SignUpSuccess")

                    // Unlike the bundle above, the TikTok event gets the session_id property even
                    // when sessionId is null.
                    val event = TTBaseEvent.newBuilder("SignUpSuccess")
                        .addProperty(EventParams.Method.KEY, paymentProvider)
                        .addProperty("session_id", sessionId)
                        .build()
                    TikTokBusinessSdk.trackTTEvent(event)

                    // This maps the account type to a method name: for example, GOOGLE gives
                    // Google. Unknown types give null, which skips the Facebook registration
                    // event.
                    val signUpMethod = when {
                        "asiaplay".equals(
                            me.accountType,
                            ignoreCase = true
                        ) ->
                            "mobile"
                        "facebook".equals(
                            me.accountType,
                            ignoreCase = true
                        ) ->
                            "Facebook"
                        "google".equals(
                            me.accountType,
                            ignoreCase = true
                        ) ->
                            "Google"
                        "apple".equals(
                            me.accountType,
                            ignoreCase = true
                        ) ->
                            "Apple"
                        else -> null
                    }

                    signUpMethod?.let {
                        val applicationContext = activity.applicationContext
                        val countryCode = AppSettings.countryCode
                        // Only TW, ID and SG map to a currency. Any other code, such as FR, sends
                        // a null currency name.
                        val currency = when {
                            TextUtils.equals(countryCode, "TW") ->
                                CurrencyType.TWD
                            TextUtils.equals(countryCode, "ID") ->
                                CurrencyType.IDR
                            TextUtils.equals(countryCode, "SG") ->
                                CurrencyType.SGD
                            else -> null
                        }
                        FBTool.publishFacebookRegistrationEvent(
                            applicationContext,
                            signUpMethod,
                            currency?.name
                        )
                    }
                }
                // onSignedIn runs on the caller's dispatcher and completes before postSignIn
                // starts.
                AppLifecycleDispatcher.getInstance().onSignedIn(activity, me, null)
                // This suspends until postSignIn finishes, so the bus events below are posted only
                // after it.
                withContext(Dispatchers.IO) {
                    postSignIn(activity, me)
                }

                EventBus.getDefault().post(LoginEvent())
                EventBus.getDefault().post(
                    UserHolder().also { it.user = me }
                )
                EventBus.getDefault().post(DeepLinkEvent(data))
                // The post is sticky, so subscribers that register later still receive the
                // account.
                EventBus.getDefault().postSticky(me)

                AuthNavigator.get(activity).navigateAfterSignIn(activity, navigateHome, signUpSuccess)

                val applicationContext = activity.applicationContext
                val listener = ProfileListCallback(activity, me)

                // This is a fresh scope not bound to the caller or the activity, so the launched
                // work is not cancelled with this call.
                CoroutineScope(Dispatchers.Main).launch {
                    triggerUserRight(applicationContext, listener)
                }

                // Login is reported after navigation and only for plain sign-ins. paymentProvider
                // may be null here and is put as-is.
                if (!signUpSuccess) {
                    val eventBundleBuilder = EventBundleBuilder()

                    if (sessionId != null) {
                        eventBundleBuilder.bundle.putString(
                            "session_id",
                            sessionId
                        )
                    }

                    eventBundleBuilder.bundle.putString(EventParams.KEY_METHOD, paymentProvider)
                    eventBundleBuilder.sendEvent(CPApplication.appContext, "Login")
                }

                MeResult.Success(me)
            }

            is ApiCallResult.Failure -> {
                // Failure still posts LoginEvent and navigates, but it posts no account and
                // records no analytics.
                EventBus.getDefault().post(LoginEvent())

                AuthNavigator.get(activity).navigateAfterSignIn(activity, navigateHome, signUpSuccess)

                MeResult.GetMeFailed
            }
        }
    }
}
