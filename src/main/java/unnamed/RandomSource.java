package unnamed;

import java.util.Random;

public abstract class RandomSource extends n97 {

    // Takes the top bitCount bits of a random int; the mask yields 0 when bitCount is 0.
    @Override
    public final int a(int bitCount) {
        // For example, bitCount 4 shifts by 28 and gives 0 to 15. bitCount 0 would shift by 32,
        // which Java treats as 0.
        return (-bitCount >> 31) & (random().nextInt() >>> (32 - bitCount));
    }

    @Override
    public final int b() {
        // Returns all 32 bits of a single nextInt.
        return this.random().nextInt();
    }

    public abstract Random random();

}
