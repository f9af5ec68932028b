/*
 * Contract for a report target that can be started, queried for its state, and sent timed messages
 * of a given kind.
 */
package unnamed;

public interface ReportSink {
  void start();

  ReportState getState();

  void report(long time, ReportEntry.Kind kind, String message);
}
