package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.asiaplay.dialog.BaseWelcomeDialog;

/** Follows the welcome pager: the page shown becomes the dialog's selected page and indicator. */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final BaseWelcomeDialog dialog;

    public PageChangeListener(BaseWelcomeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        dialog.setSelectedPage(position);
        dialog.selectIndicator(position);
    }
}
