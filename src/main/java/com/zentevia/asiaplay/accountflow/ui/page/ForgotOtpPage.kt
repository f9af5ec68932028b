/*
 * Runs the forgot-password OTP entry screen. It takes the code typed into the boxes or filled from
 * an SMS event and sends it to the flow through intentSubmitter, along with back and resend
 * intents. applyArgs supplies the phone number and an optional prefilled code. A 60-second
 * CountDownTimer starts on each onResume and each resend, and it keeps the resend link disabled
 * until it finishes. onPause and clearBackground cancel the timer and unregister from EventBus,
 * and onPause also stops the host's SMS retriever.
 */
package com.zentevia.asiaplay.accountflow.ui.page

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.model.AccountFlowError
import com.zentevia.asiaplay.accountflow.model.AccountIntent
import com.zentevia.asiaplay.accountflow.model.AccountStep
import com.zentevia.asiaplay.accountflow.model.FieldKey
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.event.ActivationCodeSMSEvent
import com.zentevia.asiaplay.view.CPCodeBoxesLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ForgotOtpPage(
    host: AccountFlowHost,
    view: View?,
    referralSource: String,
    intentSubmitter: (AccountIntent) -> Unit
) : AccountFlowPage(host, view, referralSource, intentSubmitter) {

    override val step: AccountStep = AccountStep.ForgotInputOtp

    private val titleView = view?.findViewById<TextView>(R.id.tv_title)
    private val subtitleView = view?.findViewById<TextView>(R.id.tv_subtitle)
    private val phoneNumberView = view?.findViewById<TextView>(R.id.tv_phone_number)
    private val codeBoxesLayout = view?.findViewById<CPCodeBoxesLayout>(R.id.verification_code_boxes)
    private val resendCodeView = view?.findViewById<TextView>(R.id.tv_resend_code)
    private val resendCountdownView = view?.findViewById<TextView>(R.id.tv_resend_countdown)

    private var countDownTimer: CountDownTimer? = null
    private var phoneNumber: String = ""

    init {
        titleView?.setText(R.string.account_forgot_password_title)
        view?.findViewById<View>(R.id.btn_continue)?.setOnThrottleClickListener {
            submitOtp()
        }
        view?.findViewById<View>(R.id.btn_back)?.setOnThrottleClickListener {
            intentSubmitter(AccountIntent.BackPressed)
        }
        resendCodeView?.setOnThrottleClickListener {
            resendOtp()
        }
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun submitOtp() {
        // A missing code-box view yields an empty string, which takes the else branch instead of
        // submitting anything.
        val otpText = codeBoxesLayout?.inputText.orEmpty()
        if (otpText.isNotEmpty()) {
            intentSubmitter(AccountIntent.SubmitOtp(otpText))
        } else {
            codeBoxesLayout?.setBoxesEnabled(true)
        }
    }

    fun resendOtp() {
        // Clears the typed code and the error state, asks the flow for a new code, then restarts
        // the 60-second lockout on the resend link.
        codeBoxesLayout?.clearInput()
        clearFieldError()
        intentSubmitter(AccountIntent.RequestResendOtp)
        startCountdown()
    }

    fun buildSentToMessage(regionCode: String?, phone: String): String {
        // Only region code ID selects a separate string resource; any other region falls back to
        // the generic one.
        val i18nKey = if (regionCode == "ID") {
            R.string.account_get_id_otp_to
        } else {
            R.string.account_get_otp_to
        }
        return context.getString(i18nKey)
    }

    private fun setResendEnabled(isEnabled: Boolean) {
        resendCodeView?.isEnabled = isEnabled
        resendCodeView?.setTextColor(
            resendCodeView.context.getColor(
                if (isEnabled) R.color.gray_ff999999 else R.color.gray_ff525252
            )
        )
    }

    fun startCountdown() {
        setResendEnabled(false)
        resendCountdownView?.visibility = View.VISIBLE
        // Counts down 60 s with one tick per second, and integer division shows 59,400 ms left as
        // (59); on finish the label hides and resend is enabled again.
        countDownTimer = object : CountDownTimer(60000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                resendCountdownView?.text = "($seconds)"
            }

            override fun onFinish() {
                setResendEnabled(true)
                resendCountdownView?.visibility = View.GONE
            }
        }.also { it.start() }
    }

    override fun showFieldErrors(fieldErrors: Map<FieldKey, AccountFlowError>, context: Context) {
        if (fieldErrors[FieldKey.OTP] != null) {
            codeBoxesLayout?.setBoxesEnabled(true)
        }
    }

    /**
     * Clearing an error disables the code boxes, the opposite of what showFieldErrors does for an
     * OTP error.
     */
    override fun clearFieldError() {
        codeBoxesLayout?.setBoxesEnabled(false)
    }

    override fun focusInput() {
        host.showKeyboard(null)
    }

    override fun applyArgs(vararg args: Any?) {
        super.applyArgs(*args)
        // Argument 0 is the phone number, or empty when it is missing or not a String; argument 1
        // prefills the boxes only when it is a non-empty String.
        val phone = args.getOrNull(0) as? String ?: ""
        val otpCode = args.getOrNull(1) as? String
        setPhoneNumber(phone)
        otpCode?.takeIf { it.isNotEmpty() }?.let { codeBoxesLayout?.setInputText(it) }
    }

    override fun isBackEnabled(): Boolean = true

    override fun onResume() {
        super.onResume()
        // EventBus throws if the same subscriber registers twice, so registration is guarded
        // against repeated resumes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        startCountdown()
    }

    override fun onPause() {
        super.onPause()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // While the page is paused, the timer and the host's SMS retriever are stopped; onResume
        // starts a fresh countdown.
        cancelTimer()
        host.smsRetriever?.stop()
    }

    override fun handleBack(): Boolean {
        codeBoxesLayout?.clearFocus()
        return true
    }

    fun setPhoneNumber(phoneNumber: String) {
        this.phoneNumber = phoneNumber
        phoneNumberView?.text = phoneNumber
        val regionCode = host.region
        if (regionCode != null) {
            subtitleView?.text = buildSentToMessage(regionCode, phoneNumber)
        }
    }

    fun fillOtpCode(otpCode: String) {
        clearFieldError()
        codeBoxesLayout?.setInputText(otpCode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ActivationCodeSMSEvent) {
        // When host.navigateToPage returns false for this page, the SMS event is dropped without
        // touching the input.
        if (!host.navigateToPage(this)) {
            return
        }
        // A null or empty activationCode is ignored, so whatever the user has typed stays in
        // place.
        if (!TextUtils.isEmpty(event.activationCode)) {
            clearFieldError()
            event.activationCode?.let { codeBoxesLayout?.setInputText(it) }
        }
    }

    override fun clearBackground() {
        // Same unregister and timer teardown as onPause, without stopping the SMS retriever,
        // before delegating to the base implementation.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        cancelTimer()
        super.clearBackground()
    }

    companion object {
    }
}
