package unnamed;

public final class IsNumberFunction extends AbstractLambda
    implements Callback
{

    /**
     * Shared instance. True for any Number subclass; null gives false because instanceof is false
     * for null.
     */
    public static final IsNumberFunction INSTANCE = new IsNumberFunction(1);

    @Override
    public final Object invoke(Object obj)
    {
        boolean flag;
        if(obj instanceof Number)
            flag = true;
        else
            flag = false;
        return Boolean.valueOf(flag);
    }

    public IsNumberFunction(int i)
    {
        super(i);
    }
}
