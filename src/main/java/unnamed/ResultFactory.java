package unnamed;

public interface ResultFactory {
    <T> c29<T> create(qp3 gson, ClassTypeToken<T> classTypeToken);
}
