/*
 * Shows the third welcome-carousel page, with its image and title chosen by WelcomeHelper at index
 * 2 and bundled resources used whenever it returns 0. Images are decoded on AsyncTask's thread
 * pool and scaled to the screen size. The page subscribes to the default EventBus while its view
 * exists, and it redraws the image and title when a TerritoryEvent is posted.
 */
package com.zentevia.asiaplay.page

import android.content.Context
import android.content.res.Resources
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.databinding.PageWelcome3Binding
import com.zentevia.asiaplay.event.TerritoryEvent
import com.zentevia.asiaplay.helper.WelcomeHelper
import com.zentevia.asiaplay.utils.ScreenUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

class Welcome_3_Page : Fragment() {

    private var binding: PageWelcome3Binding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val requireBinding get() = binding!!

    private lateinit var mImageView: ImageView
    private lateinit var mTip: TextView

    companion object {
        /**
         * WelcomeHelper returns 0 when it has no resource for this index, which selects the
         * bundled fallback.
         */
        private fun getImageRes() = WelcomeHelper.getImageResId(2).takeIf { it != 0 } ?: R.drawable.tw3rd
        private fun getTitleRes() = WelcomeHelper.getTitleResId(2).takeIf { it != 0 } ?: R.string.Welcome_Signup_LoginPage_MovieName1_TW

        private fun loadImage(resources: Resources, imageView: ImageView?, context: Context) {
            if (imageView == null) return

            // Uses the thread-pool executor so this decode does not wait behind other AsyncTasks
            // on the serial default executor.
            WelcomeHelper.ImageLoadTask(imageView, resources, ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getImageRes())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = PageWelcome3Binding.inflate(inflater, container, false)

        mImageView = requireBinding.imageView
        mTip = requireBinding.welcomePageTip

        // Must stay paired with the unregister in onDestroyView; otherwise events would reach a
        // page whose view is gone.
        EventBus.getDefault().register(this)

        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(territoryEvent: TerritoryEvent) {
        val weakRefThis = WeakReference(this)
        val weakThis = if (null == weakRefThis || null == weakRefThis.get()) null else weakRefThis.get()
        // Drops the event when the fragment is detached, because resources and activity are
        // unavailable then.
        if (weakThis == null || !weakThis.isAdded) {
            return
        }

        val activity: Context? = weakThis.activity
        if (activity != null) {
            loadImage(resources, weakThis.mImageView, activity.applicationContext)
        }
        mTip.setText(getTitleRes())
    }

    /**
     * Sets the initial image and title; the image is skipped when there is no activity, but the
     * title is always applied.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity: Context? = activity
        if (activity != null) {
            loadImage(resources, mImageView, activity.applicationContext)
        }
        mTip.setText(getTitleRes())
    }
}
