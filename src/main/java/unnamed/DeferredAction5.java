/*
 * Runnable whose receiver and argument depend on type. Type 0 puts a three-line
 * invalid-date-format error on the Material date picker's text field. Any other type passes video
 * codec parameters to a listener held by the receiver. The casts follow the type, so a receiver
 * that does not match its type throws ClassCastException in run.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.util.Date;

public final class DeferredAction5 implements Runnable {
    public final int type;
    public final Object receiver;
    public final Object argument;

    public DeferredAction5(Object obj, int i, Object obj2) {
        this.type = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                com.google.android.material.datepicker.a owner = (com.google.android.material.datepicker.a) this.receiver;
                String string = (String) this.argument;
                TextInputLayout textInputLayout = owner.v;
                DateFormat dateFormat = owner.x;
                Context context = textInputLayout.getContext();
                String string2 = context.getString(MaterialStrings.mtrl_picker_invalid_format);
                // Spaces become char 160, a non-breaking space, so the expected pattern and the
                // example date do not wrap inside the error text.
                String string3 = String.format(context.getString(MaterialStrings.mtrl_picker_invalid_format_use),
                        string.replace(' ', (char) 160));
                String string4 = String.format(context.getString(MaterialStrings.mtrl_picker_invalid_format_example),
                        dateFormat.format(new Date(CalendarUtils.today().getTimeInMillis())).replace(' ', (char) 160));
                // The error reads as a general message, then the pattern to use, then the example,
                // one per line.
                textInputLayout.setError(string2 + "\n" + string3 + "\n" + string4);
                owner.a();
                break;
            default:
                androidx.media3.exoplayer.video.g.a listenerHolder = (androidx.media3.exoplayer.video.g.a) this.receiver;
                VideoCodecParameters parameters = (VideoCodecParameters) this.argument;
                androidx.media3.exoplayer.video.g listener = listenerHolder.b;
                String str = AudioConstants.TAG;
                listener.onVideoCodecParametersChanged(parameters);
                break;
        }
    }
}
