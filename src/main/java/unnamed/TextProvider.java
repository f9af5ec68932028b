/*
 * Extends TimedTaskScheduler with a getter that returns a string.
 */
package unnamed;

public interface TextProvider extends TimedTaskScheduler {

  String getText();
}
