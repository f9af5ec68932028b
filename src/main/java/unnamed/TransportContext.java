/*
 * Transport context made of a backend name, extras and a priority. toString prints all three with
 * the extras in Base64. defaultBuilder starts a RequestKey builder at Priority.DEFAULT, and
 * withPriority builds a RequestKey that copies the backend name and extras with a new priority.
 */
package unnamed;

import android.util.Base64;

public abstract class TransportContext {
  public static RequestKey.Builder defaultBuilder() {
    RequestKey.Builder builder = new RequestKey.Builder();
    Priority priority = Priority.DEFAULT;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    builder.priority = priority;
    return builder;
  }

  public abstract String getBackendName();

  public abstract byte[] getExtras();

  public abstract Priority getPriority();

  @Override
  public final String toString() {
    String backendName = getBackendName();
    Priority priority = getPriority();
    // Flag 2 is NO_WRAP, so the Base64 text has no line breaks; null extras print as an empty
    // string.
    String encodedPayload = getExtras() == null ? "" : Base64.encodeToString(getExtras(), 2);
    return StringBuilderUtil.appendAndBuild(
        new StringBuilder("TransportContext(")
            .append(backendName)
            .append(", ")
            .append(priority)
            .append(", "),
        encodedPayload,
        ")");
  }

  public final RequestKey withPriority(Priority priority) {
    RequestKey.Builder builder = defaultBuilder();
    builder.setBackendName(getBackendName());
    // A null priority throws NullPointerException with the message "Null priority" before anything
    // is built.
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    builder.priority = priority;
    // Extras come from getExtras at call time, so a subclass returning different bytes later
    // changes later keys.
    builder.extras = getExtras();
    return builder.build();
  }

  public abstract static class Builder {}
}
