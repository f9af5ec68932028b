/*
 * Defines two marker outcomes for access checks: payment required and sign-in required. Each is a
 * stateless class with a shared INSTANCE. Equality goes by class alone, and each class hashes to
 * its own fixed constant. So any two instances of the same kind are interchangeable as map or set
 * keys.
 */
package unnamed;

public interface AccessRequirement {

  public final class PayRequired implements AccessRequirement {

    public static final PayRequired INSTANCE = new PayRequired();

    public final boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof PayRequired)) {
        return false;
      }
      return true;
    }

    public final int hashCode() {
      return 579558995;
    }

    public final String toString() {
      return "PayRequired";
    }
  }

  public final class SignInRequired implements AccessRequirement {

    public static final SignInRequired INSTANCE = new SignInRequired();

    public final boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof SignInRequired)) {
        return false;
      }
      return true;
    }

    public final int hashCode() {
      return 1403386901;
    }

    public final String toString() {
      return "SignInRequired";
    }
  }
}
