/*
 * A LinearLayout marked as one skeleton unit, so its children are not collected separately.
 */
package com.zentevia.asiaplay.commonlib.skeletonscreen

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class SkeletonLinearWrapper @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), ISkeletonView {
}
