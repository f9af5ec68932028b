/*
 * Decodes a drawable resource into a bitmap on a background dispatcher, then sets it on the page's
 * image view from the lifecycle scope.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.lifecycleScope
import com.zentevia.asiaplay.page.Welcome_1_Page
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun Welcome_1_Page.loadBackground(resId: Int) {
    lifecycleScope.launch {
        val bitmap = withContext(Dispatchers.Default) {
            val res = resources
            val options = BitmapFactory.Options().apply {
                // RGB_565 has no alpha and uses two bytes per pixel instead of four, which halves
                // the memory for an opaque background.
                inPreferredConfig = Bitmap.Config.RGB_565
            }

            // A background too large for memory leaves the image empty.
            try {
                BitmapFactory.decodeResource(res, resId, options)
            } catch (e: OutOfMemoryError) {
                null
            }
        }

        mImageView.setImageBitmap(bitmap)
    }
}
