package unnamed;

public final class StringHolder2 {
    public String value;
}
