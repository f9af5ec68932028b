/*
 * Supplies the storage's path only if it is absolute. The path comes from the storage's
 * producePath and is rebuilt from its UTF-8 text through FilePath.Companion.get with the flag
 * true. A relative path instead raises an IllegalStateException that names the producer and the
 * path it returned.
 */
package unnamed;

public final class AbsolutePathProducer extends AbstractLambda
    implements Supplier
{

    public final FileStorage<Object> storage;

    public AbsolutePathProducer(FileStorage<Object> fileStorage)
    {
        super(0);
        storage = fileStorage;
    }

    @Override
    public final Object invoke()
    {
        PathProducer producer = storage.producePath;
        FilePath path = (FilePath)producer.invoke();
        // A root length of -1 marks a path with no root, meaning it is relative.
        if(PathUtils.rootLength(path) != -1)
        {
            return FilePath.Companion.get(path.bytes.utf8(), true);
        } else
        {
            throw new IllegalStateException((new StringBuilder("OkioStorage requires absolute paths, but did not get an absolute path from producePath = ")).append(producer).append(", instead got ").append(path).toString().toString());
        }
    }
}
