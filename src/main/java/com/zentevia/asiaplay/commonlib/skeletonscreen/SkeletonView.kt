/*
 * A plain View marked as a skeleton placeholder for BreathSkeletonLayout to animate.
 */
package com.zentevia.asiaplay.commonlib.skeletonscreen

import android.content.Context
import android.util.AttributeSet
import android.view.View

class SkeletonView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0): View(context, attrs, defStyleAttr), ISkeletonView {
}
