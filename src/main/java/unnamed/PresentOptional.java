/*
 * Optional holding a PublicKeyCredentialParameters that always reports present, with value
 * equality on the wrapped parameters, a hash offset by a fixed constant and "Optional.of(...)"
 * text.
 */
package unnamed;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;

public final class PresentOptional extends AbstractOptional {
    public final PublicKeyCredentialParameters parameters;

    public PresentOptional(PublicKeyCredentialParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public final Object get() {
        return this.parameters;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PresentOptional) {
            // Equal only to another PresentOptional with equal parameters; a null wrapped value
            // throws here, as it does in hashCode and toString.
            return this.parameters.equals(((PresentOptional) obj).parameters);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.parameters.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        return ArticleListMapper.concatStrings("Optional.of(", this.parameters.toString(), ")");
    }
}
