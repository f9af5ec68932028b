package com.zentevia.asiaplay.tool;

import android.view.View;

import com.zentevia.asiaplay.R;

/**
 * View 元件是否暫停 click event 之工具類別
 */
public class ClickBlockTool {
    /**
     * True unless the tag held true; a view never blocked counts as unblocked. The view is blocked
     * either way, so later calls return false until unblockClick.
     */
    public static boolean takeClickBlock(View view) {
        if (view != null) {
            final Object tagObj = view.getTag(R.id.onClickBlock);
            boolean result = !Boolean.TRUE.equals(tagObj);
            blockClick(view);
            return result;
        }
        return false;
    }

    public static void blockClick(View view) {
        if (view != null) {
            view.setTag(R.id.onClickBlock, true);
        }
    }

    public static void unblockClick(View view) {
        if (view != null) {
            view.setTag(R.id.onClickBlock, false);
        }
    }
}
