package com.zentevia.asiaplayplayerkit.player;

/**
 * Resize Mode defines how to resize the video to fit all the view.
 * If the view is aspect ratio is not equal to the video, you can use those option to change the display proportion.
 *
 */

public enum PlayerResizeMode
{
	// 依影片長寬比去縮放放大到適當大小，由於影片與aspect ratio 的長寬比不相同，所以在放大的過程中某個維度會超過AspectRatioFrameLayout，這個維度會style center 的屬性操作超過的區域。
	RESIZE_MODE_FIT(0),
	// 依照指定的寬度縮放，且寬度不會超過AspectRatioFrameLayout 的寬度，因此高度可能會超過AspectRatioFrameLayout 的高度
	RESIZE_MODE_FIXED_WIDTH(1),
	// 依照指定的高度縮放，且高度不會超過AspectRatioFrameLayout 的高度，因此寬度可能會超過AspectRatioFrameLayout 的寬度
	RESIZE_MODE_FIXED_HEIGHT(2),
	// 依照符合AspectRatioFrameLayout大小的比例縮放，所以有可能會裁減掉video一些內容，這是保持比例顯示影像條件下，能做到AspectRatioFrameLayout被video內容填滿的唯一方式
	RESIZE_MODE_FILL(3),
	// 依照比例來顯示影像，這部分顯示影像跟RESIZE_MODE_FIXED_WIDTH/RESIZE_MODE_FIXED_HEIGHT效果一樣。差異在於上下（取自fixed width）或左右（取自fixed height）會有多餘空域保留空欄位。
	RESIZE_MODE_ZOOM(4);

	/**
	 * The codes are explicit rather than ordinal(), so reordering the constants does not change
	 * what resizeMode() returns.
	 */
	private int resizeMode;

	PlayerResizeMode(int resizeMode) {
		this.resizeMode = resizeMode;
	}

	public int resizeMode() {
		return resizeMode;
	}
}
