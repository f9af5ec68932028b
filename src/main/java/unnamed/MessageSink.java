/*
 * Contract for a sink that matches pairs of data, emits data, exposes its element context and
 * takes a disposable job state.
 */
package unnamed;

public interface MessageSink<R> {

  boolean matches(Object data1, Object data2);

  void emit(Object data);

  ElementContext getContext();

  void setDisposable(JobState disposable);
}
