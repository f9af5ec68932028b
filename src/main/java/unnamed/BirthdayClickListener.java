package unnamed;

import android.os.Bundle;
import android.view.View;

import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.DatePickerDialog;
import com.zentevia.asiaplay.fragment.MyProfileEditFragment;

/**
 * The profile editor's birthday row (kind 2): opens the date picker on the member's birthday, or on
 * today when none is set; the picked date comes back to the page's updateBirthdayText.
 */
public final class BirthdayClickListener implements View.OnClickListener {
    public final MyProfileEditFragment fragment;
    public final int kind;

    public BirthdayClickListener(MyProfileEditFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (PageLifeUtils.isFragmentDestroyed(fragment)) {
            return;
        }
        DatePickerDialog picker = new DatePickerDialog();
        // The picker counts months from zero; "-1" parts (no birthday) leave it on today.
        int month = Integer.parseInt(fragment.birthMonth);
        if (month > 0) {
            Bundle args = new Bundle();
            args.putInt("year", Integer.parseInt(fragment.birthYear));
            args.putInt("month", month - 1);
            args.putInt("day", Integer.parseInt(fragment.birthDay));
            picker.setArguments(args);
        }
        picker.callback = new DateSetCallback(fragment);
        picker.showSafely(fragment.requireActivity());
    }
}
