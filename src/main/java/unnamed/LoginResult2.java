package unnamed;

import com.facebook.AccessToken;
import com.facebook.AuthenticationToken;

import java.util.Set;

/**
 * Contains the information collected after a login attempt.
 */
public final class LoginResult2 {

    /**
     * The access token.
     */
    public final AccessToken accessToken;

    /**
     * The authentication token, may be null.
     */
    public final AuthenticationToken authenticationToken;

    /**
     * The permissions that were recently granted.
     */
    public final Set<String> recentlyGrantedPermissions;

    /**
     * The permissions that were recently denied.
     */
    public final Set<String> recentlyDeniedPermissions;

    /**
     * Constructor.
     *
     * @param accessToken Value for the access token. See {@link #accessToken}.
     * @param authenticationToken Value for the authentication token. See
     * {@link #authenticationToken}.
     * @param recentlyGrantedPermissions Value for the permissions the person granted. See
     * {@link #recentlyGrantedPermissions}.
     * @param recentlyDeniedPermissions Value for the permissions the person declined. See
     * {@link #recentlyDeniedPermissions}.
     */
    public LoginResult2(
        final AccessToken accessToken,
        final AuthenticationToken authenticationToken,
        final Set<String> recentlyGrantedPermissions,
        final Set<String> recentlyDeniedPermissions)
    {
        this.accessToken = accessToken;
        this.authenticationToken = authenticationToken;
        this.recentlyGrantedPermissions = recentlyGrantedPermissions;
        this.recentlyDeniedPermissions = recentlyDeniedPermissions;
    }

    @Override
    public final boolean equals(final Object other)
    {
        if (this == other) return true;
        if (!(other instanceof LoginResult2)) return false;

        final LoginResult2 loginResult2 = (LoginResult2) other;

        if (!Checks.areEqual(this.accessToken, loginResult2.accessToken)) return false;
        if (!Checks.areEqual(this.authenticationToken, loginResult2.authenticationToken)) return false;
        if (!Checks.areEqual(this.recentlyGrantedPermissions, loginResult2.recentlyGrantedPermissions))
            return false;
        if (!Checks.areEqual(this.recentlyDeniedPermissions, loginResult2.recentlyDeniedPermissions))
            return false;

        return true;
    }

    @Override
    public final int hashCode()
    {
        int result = this.accessToken.hashCode();

        result = 31 * result + (this.authenticationToken != null ?
            this.authenticationToken.hashCode() :
            0);
        result = 31 * result + this.recentlyGrantedPermissions.hashCode();
        result = 31 * result + this.recentlyDeniedPermissions.hashCode();

        return result;
    }

    @Override
    public final String toString()
    {
        return "LoginResult(accessToken=" +
            accessToken +
            ", " +
            "authenticationToken=" +
            authenticationToken +
            ", " +
            "recentlyGrantedPermissions=" +
            recentlyGrantedPermissions +
            ", " +
            "recentlyDeniedPermissions=" +
            recentlyDeniedPermissions +
            ")";
    }
}
