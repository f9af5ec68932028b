package unnamed;

/**
 * A simple callback interface with no parameters.
 */
public interface Callback3 {

  void execute();
}
