package unnamed;

public final class PrimitiveSizeHolder extends BarcodeWriterBase {
    public static final PrimitiveSizeHolder INSTANCE = new PrimitiveSizeHolder(29);

    public PrimitiveSizeHolder(int i) {
        super(i);
    }
}
