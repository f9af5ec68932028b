/*
 * Value wrapper around a set of rollout assignments; two instances are equal exactly when their
 * sets hold equal elements.
 */
package unnamed;

import java.util.HashSet;

public final class RolloutsState2 {

  public final HashSet rolloutAssignments;

  public RolloutsState2(HashSet rolloutAssignments) {
    this.rolloutAssignments = rolloutAssignments;
  }

  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RolloutsState2)) {
      return false;
    }
    RolloutsState2 rolloutsState2 = (RolloutsState2) o;
    HashSet hashSet = rolloutsState2.rolloutAssignments;
    return this.rolloutAssignments.equals(hashSet);
  }

  /**
   * The set's hash is XORed with 1000003, so an empty set hashes to 0 ^ 1000003 = 1000003.
   */
  public final int hashCode() {
    return this.rolloutAssignments.hashCode() ^ 1000003;
  }

  public final String toString() {
    return "RolloutsState{rolloutAssignments=" + this.rolloutAssignments + "}";
  }
}
