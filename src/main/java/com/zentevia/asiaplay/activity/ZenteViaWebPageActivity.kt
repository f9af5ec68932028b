package com.zentevia.asiaplay.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.fragment.ZenteViaWebViewFragment
import unnamed.FragmentBackCallback

/**
 * Shows one web page of the site (terms and conditions, an FAQ) in a ZenteViaWebViewFragment in
 * R.id.webPage: the "url" extra with the "extra_title" title, shared only when "isCanShare" says so.
 * Back first walks the page's own history.
 */
class ZenteViaWebPageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, FragmentBackCallback(this, {
            supportFragmentManager.findFragmentById(R.id.webPage)
        }, {
            finish()
        }))
        setContentView(R.layout.activity_webpage)

        // Without a page there is nothing to show.
        val url = intent.getStringExtra(EXTRA_URL) ?: run {
            finish()
            return
        }
        // A recreated activity gets its page back from the fragment manager.
        if (savedInstanceState != null) return

        val fragment = ZenteViaWebViewFragment().apply {
            arguments = Bundle().apply {
                putString("target_url", url)
                putString("page_title", intent.getStringExtra(EXTRA_TITLE))
                putBoolean("isCanShare", intent.getBooleanExtra(EXTRA_CAN_SHARE, false))
            }
        }
        supportFragmentManager.commit(allowStateLoss = true) {
            add(R.id.webPage, fragment)
        }
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_CAN_SHARE = "isCanShare"
    }
}
