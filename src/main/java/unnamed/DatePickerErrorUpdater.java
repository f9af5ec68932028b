/*
 * Runnable that puts an out-of-range error on a date text field for the given time and then
 * reports the date as invalid.
 */
package unnamed;

import com.google.android.material.datepicker.DateFormatTextWatcher;

public final class DatePickerErrorUpdater implements Runnable {
    public final DateFormatTextWatcher datePicker;
    public final long millis;

    public DatePickerErrorUpdater(DateFormatTextWatcher datePickerTextInputLayoutController, long j) {
        this.datePicker = datePickerTextInputLayoutController;
        this.millis = j;
    }

    @Override
    public final void run() {
        String string = DateFormatHelper.getDateString(this.millis);
        DateFormatTextWatcher datePicker = this.datePicker;
        // Spaces in the formatted date become non-breaking spaces (char 160), so the date is not
        // split across lines in the message.
        datePicker.textInputLayout.setError(String.format(datePicker.outOfRange, string.replace(' ', (char) 160)));
        datePicker.onInvalidDate();
    }
}
