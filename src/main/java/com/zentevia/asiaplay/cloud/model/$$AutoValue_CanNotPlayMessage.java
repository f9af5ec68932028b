/*
 * Holds an immutable title and message pair with value semantics. equals compares both fields
 * null-safely against any CanNotPlayMessage, and hashCode folds the same two fields, so equal
 * instances hash alike.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_CanNotPlayMessage extends CanNotPlayMessage {

  /**
   * The constructor does no checks, so either field may be null; toString then prints it as
   * "null".
   */
  private final String title;

  private final String message;

  public $$AutoValue_CanNotPlayMessage(
      String title,
      String message) {
    this.title = title;
    this.message = message;
  }

  @SerializedName("title")
  @Override
  public String title() {
    return title;
  }

  @SerializedName("message")
  @Override
  public String message() {
    return message;
  }

  @Override
  public String toString() {
    return "CanNotPlayMessage{"
        + "title=" + title
        + ", message=" + message
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The other object is read through its accessors rather than its fields, so any
    // CanNotPlayMessage subclass whose title and message match compares equal.
    if (o instanceof CanNotPlayMessage) {
      CanNotPlayMessage that = (CanNotPlayMessage) o;
      return ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XORing the field's hash; a null
    // field contributes 0.
    int h = 1;
    h *= 1000003;
    h ^= (title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : this.message.hashCode();
    return h;
  }

}
