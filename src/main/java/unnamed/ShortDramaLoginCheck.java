/*
 * Login checker that reports LoginTool.isLogin(), with two static helpers: one adds SizeUtil's
 * size for a value to three ints, the other appends an int to a prefix.
 */
package unnamed;

import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity;
import com.zentevia.asiaplay.tool.LoginTool;

public final class ShortDramaLoginCheck implements WatchLogReporter.LoginChecker {
	public static int computeTotalSize(int value, int first, int second, int third) {
		return SizeUtil.computeSize(value) + first + second + third;
	}

	public static String concat(int value, String prefix) {
		// Example: concat(3, "ep") returns "ep3".
		return new StringBuilder(prefix).append(value).toString();
	}

	@Override
	public boolean isLoggedIn() {
		int requestCode = ShortDramaPlayerActivity.REQUEST_CODE;
		return LoginTool.isLogin();
	}
}
