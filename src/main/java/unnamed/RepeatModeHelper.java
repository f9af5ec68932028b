/*
 * Groups repeat-mode conversions, RGBA color formatting and two callback roles, shared through
 * three instances. parseRepeatMode and formatRepeatMode map REPEAT_OFF, REPEAT_ALL, REPEAT_SINGLE
 * and REPEAT_ALL_AND_SHUFFLE to 0 through 3 and back, and both return null for null or unknown
 * input.
 */
package unnamed;

import android.graphics.Color;
import android.os.RemoteException;

import java.util.List;
import java.util.Locale;

public final class RepeatModeHelper implements RemoteBiConsumer, ValueSupplier2 {
    public static final RepeatModeHelper DEFAULT = new RepeatModeHelper();
    public static final RepeatModeHelper SECONDARY = new RepeatModeHelper();
    public static final RepeatModeHelper TERTIARY = new RepeatModeHelper();

    public static Integer parseRepeatMode(String str) {
        if (str == null) {
            return null;
        }
        switch (str) {
            case "REPEAT_OFF":
                return 0;
            case "REPEAT_ALL":
                return 1;
            case "REPEAT_SINGLE":
                return 2;
            case "REPEAT_ALL_AND_SHUFFLE":
                return 3;
            default:
                return null;
        }
    }

    public static String toRgbaString(int color) {
        Object[] args = new Object[4];
        args[0] = Integer.valueOf(Color.red(color));
        args[1] = Integer.valueOf(Color.green(color));
        args[2] = Integer.valueOf(Color.blue(color));
        // Alpha is scaled from 0..255 to 0..1 and printed with three decimals; for example,
        // 0x80FF0000 gives rgba(255,0,0,0.502), and Locale.US keeps the dot as the decimal
        // separator.
        args[3] = Double.valueOf(Color.alpha(color) / 255.0);
        String text = AudioConstants.text;
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", args);
    }

    public static String formatRepeatMode(Integer num) {
        if (num != null) {
            int intValue = num.intValue();
            if (intValue == 0) {
                return "REPEAT_OFF";
            }
            if (intValue == 1) {
                return "REPEAT_ALL";
            }
            if (intValue == 2) {
                return "REPEAT_SINGLE";
            }
            if (intValue == 3) {
                return "REPEAT_ALL_AND_SHUFFLE";
            }
        }
        return null;
    }

    @Override
    public final void accept(Object client, Object sink) throws RemoteException {
        ClientApi api = (jgc) client;
        ResultSink resultSink = (ResultSink) sink;
        ky4 feature = Features.G;
        hw9 service = (RemoteStub) api.x();
        // The sink gets null only after the remote call returns; if the call throws
        // RemoteException, the exception propagates and the sink is not reached.
        service.z2(service.t(), 6);
        resultSink.b(null);
    }

    @Override
    public final Object zza() {
        List list = oya.a;
        // The timestamp is cast to int and boxed before it is returned.
        return Integer.valueOf((int) ((TimestampSource) Registry.w.v.v).getTimestamp());
    }
}
