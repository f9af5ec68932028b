package com.zentevia.asiaplay.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.fragment.PaymentWebDialogFragment
import unnamed.FragmentBackCallback

/**
 * Shows the web payment page full screen: a PaymentWebDialogFragment (not as a dialog) in
 * R.id.webPage, with the launching intent's extras ("target_url", "extra_generic_payment_bundle")
 * as its arguments. When the payment page closes, it finishes this activity.
 */
class PaymentWebPageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, FragmentBackCallback(this, {
            supportFragmentManager.findFragmentByTag(PaymentWebDialogFragment::class.java.name)
        }, {
            finish()
        }))
        setContentView(R.layout.activity_webpage)

        if (intent.getStringExtra("target_url") == null) {
            finish()
            return
        }
        if (savedInstanceState != null) return

        val fragment = PaymentWebDialogFragment().apply {
            arguments = intent.extras
        }
        supportFragmentManager.commit(allowStateLoss = true) {
            add(R.id.webPage, fragment, PaymentWebDialogFragment::class.java.name)
        }
    }
}
