package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Where dialog/DatePickerDialog hands the picked date: its target, the profile editor
 * (MyProfileEditFragment) whose birthday row opened it.
 */
public final class DateSetCallback {
    public final Fragment target;

    public DateSetCallback(Fragment target) {
        this.target = target;
    }
}
