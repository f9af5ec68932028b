/*
 * Checks whether an int falls within the range chosen by mode, with two shared instances:
 * LOW_RANGE uses mode 0 and HIGH_RANGE mode 1. Example: 3 fails LOW_RANGE and passes HIGH_RANGE,
 * and negatives fail both.
 */
package unnamed;

public final class IntRangeValidator
    implements RangeVerifier
{

    public static final IntRangeValidator LOW_RANGE = new IntRangeValidator(0);
    public static final IntRangeValidator HIGH_RANGE = new IntRangeValidator(1);
    public final int mode;

    public IntRangeValidator(int i)
    {
        mode = i;
    }

    // Mode 0 accepts 0..2, any other mode accepts 0..5
    @Override
    public final boolean isInRange(int i)
    {
        switch(mode) {
        case 0:
            return (i == 0) || (i == 1) || (i == 2);
        default:
            return (i == 0) || (i == 1) || (i == 2) || (i == 3) || (i == 4) || (i == 5);
        }
    }

}
