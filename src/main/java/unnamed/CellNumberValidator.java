/*
 * Picks region-specific values from the AppSettings region checks: a pair of page sizes, and a
 * cell-number filter used to validate input. Singapore is tested first, then Indonesia, and every
 * other region falls to a default.
 */
package unnamed;

import android.text.TextUtils;

import com.zentevia.asiaplay.commonlib.regex.IDCellFilter;
import com.zentevia.asiaplay.commonlib.regex.SGPCellFilter;
import com.zentevia.asiaplay.commonlib.regex.TWCellFilter;

public final class CellNumberValidator {

    /**
     * Example: Singapore gives (8, 8), Indonesia gives (9, 15), and any other region gives (10,
     * 10).
     */
    public static final ColorPair getPageSizes() {
        int i = 10;
        Integer integer;
        if (AppSettings.isSingaporeRegion()) {
            integer = 8;
            return new ColorPair<>(integer, integer);
        }

        if (AppSettings.isIndonesiaRegion()) {
            return new ColorPair<>(9, 15);
        }

        return new ColorPair<>(i, i);
    }
    public static final CellNumberValidator INSTANCE;
    static {
        INSTANCE = new CellNumberValidator();
    }

    public static final boolean validate(final CharSequence number) {
        // Null or empty input returns false without consulting any region.
        if (!TextUtils.isEmpty(number)) {
            final boolean singapore = AppSettings.isSingaporeRegion();
            return (singapore ? new SGPCellFilter()
                    : !AppSettings.isIndonesiaRegion() && !AppSettings.isIndonesiaRegion() ? new TWCellFilter()
                    : new IDCellFilter()).matches2(number);
        }
        return false;
    }
}
