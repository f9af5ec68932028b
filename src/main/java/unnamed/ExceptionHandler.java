package unnamed;

/**
 * Callbacks for a LoadResult and for an Exception, each answering with a boolean.
 */
public interface ExceptionHandler {

    boolean handle(LoadResult result);

    boolean onException(Exception e);
}
