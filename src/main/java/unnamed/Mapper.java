package unnamed;

public interface Mapper<F, T> {

    /**
     * Transform given object {@param F} to object {@param T}
     *
     * @param input Object to transform
     * @return T object type has been transformed
     */
    T apply(F input);

    @Override
    boolean equals(Object obj);
}
