package unnamed

import android.view.View
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice.ProfileInfoApiService
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback
import com.zentevia.asiaplay.cloud.model.ActivateDeviceCode
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.databinding.LayoutDeviceManagerBinding
import com.zentevia.asiaplay.fragment.DeviceManagerFragment
import org.json.JSONObject

/**
 * The device page's "get activation code" button: requests a code for signing in a TV or set-top
 * box and shows it in place of the reminder text, as GetDeviceActivationDialog does. A failed
 * request leaves the page as it is.
 */
class ActivateCodeClickListener(
    private val fragment: DeviceManagerFragment,
    private val binding: LayoutDeviceManagerBinding
) : View.OnClickListener {

    override fun onClick(view: View) {
        ServiceGenerator.createService(ProfileInfoApiService::class.java).deviceActivationCode.enqueue(object : CompatibleApiResponseCallback<ActivateDeviceCode>() {
            override fun onSuccess(response: ActivateDeviceCode?) {
                if (PageLifeUtils.isFragmentDestroyed(fragment)) return
                binding.activateCode.text = response?.activateDeviceCode()
                binding.background.setBackgroundResource(R.drawable.activate_tv_empty)
                binding.reminder.text = fragment.context?.getString(R.string.tv_code_expire)
            }

            override fun onFailure(statusCode: Int, errorResponse: JSONObject?, responseString: String?, throwable: Throwable?) {
            }
        })
    }
}
