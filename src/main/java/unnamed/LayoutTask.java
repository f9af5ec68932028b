package unnamed;

/**
 * Work that GlobalLayoutAction runs on a global layout pass when it is given a kind other than 0.
 */
public interface LayoutTask {
    void execute();
}
