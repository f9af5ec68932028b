/*
 * Shows a device activation screen whose button fetches an activation code from the profile API
 * and displays it. onCreateView must run first: it creates the binding that the success callback
 * writes the code, background and expiry reminder into. onDestroy clears the binding, so callbacks
 * that arrive later change no views.
 */
package com.zentevia.asiaplay.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice.ProfileInfoApiService
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback
import com.zentevia.asiaplay.cloud.model.ActivateDeviceCode
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.databinding.LayoutDeviceActivateBinding
import org.json.JSONObject

class GetDeviceActivationDialog : BaseFragment() {
    /**
     * Set in onCreateView and null after onDestroy, so every use goes through a safe call.
     */
    var binding: LayoutDeviceActivateBinding? = null

    fun requestActivationCode() {
        ServiceGenerator.createService(ProfileInfoApiService::class.java).deviceActivationCode.enqueue(object : CompatibleApiResponseCallback<ActivateDeviceCode>() {
            override fun onSuccess(response: ActivateDeviceCode?) {
                // The response can arrive after the fragment is destroyed; updating the views is
                // skipped then.
                if (PageLifeUtils.isFragmentDestroyed(this@GetDeviceActivationDialog)) return

                binding?.activateCode?.text = response?.activateDeviceCode()
                binding?.background?.setBackgroundResource(R.drawable.activate_tv_empty)
                binding?.reminder?.text = context?.getString(R.string.tv_code_expire)
            }

            override fun onFailure(
                statusCode: Int,
                errorResponse: JSONObject?,
                responseString: String?,
                throwable: Throwable?
            ) {

            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutDeviceActivateBinding.inflate(inflater, container, false).apply {
            navigationBar.navBack.setOnClickListener { goBack() }
            activateCodeButton.setOnClickListener { requestActivationCode() }
            // Puts the two reminder strings on separate lines; trimIndent removes the shared
            // indentation and the blank first and last lines.
            reminder.text = """
            ${getString(R.string.tv_remind_for_fb)}
            ${getString(R.string.tv_remind_for_tv)}
            """.trimIndent()
            navigationBar.navTitle.setText(R.string.DeviceManagement_Title)
        }
        return binding?.root
    }

    fun goBack() {
        // Does nothing when the fragment is detached and activity is null.
        activity?.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

}
