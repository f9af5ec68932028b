/*
 * Holds one of two kinds of data in the shared values field, chosen at construction. Type 1 keeps
 * an EnumMap from consent type to consent source, and any other type keeps a list of trim paths.
 * The methods cast values to the kind they expect, so a map method on a list instance, or
 * applyToPath on a map instance, throws ClassCastException. toString encodes the map as "1"
 * followed by one code for each consent type.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.EnumMap;

public final class ConsentMap {
    public final int type;
    public final Object values;

    public ConsentMap(EnumMap enumMap) {
        this.type = 1;
        // putAll copies the entries into a new map, so later changes to the argument do not reach
        // this instance.
        this.values = new EnumMap(ConsentType.class);
        ((EnumMap) this.values).putAll(enumMap);
    }

    public void applyToPath(Path path) {
        // Walks the list from last to first and trims the path once for each entry that is present
        // and not hidden. Start and end are divided by 100 and the offset by 360; for example, 25,
        // 75 and 90 become 0.25, 0.75 and 0.25.
        for (int size = ((ArrayList) values).size() - 1; size >= 0; size--) {
            ShapeTrimPath shapeTrimPath = (ShapeTrimPath) ((ArrayList) values).get(size);
            ThreadLocal threadLocal = CanvasPathUtils.measureLocal;
            if (shapeTrimPath != null && !shapeTrimPath.hidden) {
                CanvasPathUtils.trimPath(path, shapeTrimPath.start.getFloatValue() / 100.0f, shapeTrimPath.end.getFloatValue() / 100.0f, shapeTrimPath.offset.getFloatValue() / 360.0f);
            }
        }
    }

    public ConsentMap(int i) {
        this.type = i;
        switch (i) {
            case 1:
                this.values = new EnumMap(ConsentType.class);
                return;
            default:
                this.values = new ArrayList();
                return;
        }
    }

    public void set(ConsentType consentType, ConsentSource consentSource) {
        ((EnumMap) values).put(consentType, consentSource);
    }

    /**
     * Maps legacy codes: -30 to TCF, -20 and 0 to API, -10 to MANIFEST, 30 to INITIALIZATION, and
     * any other value to UNSET.
     */
    public void setFromLegacyCode(ConsentType consentType, int i) {
        ConsentSource consentSource = ConsentSource.UNSET;
        if (i != -30) {
            if (i != -20) {
                if (i != -10) {
                    if (i != 0) {
                        if (i == 30) {
                            consentSource = ConsentSource.INITIALIZATION;
                        }
                    } else {
                        consentSource = ConsentSource.API;
                    }
                } else {
                    consentSource = ConsentSource.MANIFEST;
                }
            } else {
                consentSource = ConsentSource.API;
            }
        } else {
            consentSource = ConsentSource.TCF;
        }
        ((EnumMap) values).put(consentType, consentSource);
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 1:
                // Every consent type produces one code, with missing entries written as UNSET's
                // code, so the string length is always one plus the number of types.
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentSource consentSource = (ConsentSource) ((EnumMap) this.values).get(consentType);
                    if (consentSource == null) {
                        consentSource = ConsentSource.UNSET;
                    }
                    sb.append(consentSource.code());
                }
                return sb.toString();
            default:
                // List instances fall back to the default Object representation.
                return super.toString();
        }
    }
}
