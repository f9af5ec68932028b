package unnamed;

public interface VersionedDataSource {
    Integer getMinVersion();

    FlowBuilder getDispatcher();

    Integer getVersion();

    Object sync(Function22 function, Continuation2 continuation);

    Object fetch(Callback callback, Continuation2 continuation);
}
