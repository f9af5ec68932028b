/*
 * Maps CryptoUtil.Algorithm ordinals to case numbers, AES to 1 and AES_GCM to 2, for a switch. A
 * constant absent at run time leaves its slot at 0.
 */
package unnamed;

public final class CipherModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$CryptoUtil$Algorithm;

    static {
        int[] iArr = new int[CryptoUtil.Algorithm.values().length];
        try {
            iArr[CryptoUtil.Algorithm.AES.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[CryptoUtil.Algorithm.AES_GCM.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$unnamed$CryptoUtil$Algorithm = iArr;
    }
}
