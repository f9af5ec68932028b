package unnamed;

public final class MinusOnePairFactory implements Supplier {
	@Override
	public final Object get() {
		Integer minusOne = -1;
		return new ColorPair<>(minusOne, minusOne);
	}
}
