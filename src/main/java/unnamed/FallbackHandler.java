package unnamed;

public final class FallbackHandler extends BaseAction implements ResultProvider
{
    /** Always fails with a NullPointerException before the base constructor runs. */
    public FallbackHandler() {
        super(missingInstance());
    }
    
    public FallbackHandler(final GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
    
    /**
     * Never returns. Throw null raises NullPointerException, so only the constructor taking a
     * message can produce an instance.
     */
    private static GeneratedMessage2 missingInstance() {
        throw null;
    }
}
