package unnamed;

public final class WindowInsetsGetter implements BiCallback {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = (Integer) obj2;
        Intrinsics.e("insets", (WindowInsetsHolder) obj);
        return Integer.valueOf(((WindowInsetsHolder) obj).impl.getInsets(intValue).value);
    }
}
