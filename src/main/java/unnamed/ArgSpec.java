/*
 * Pairs a kind label with an argument array, either falling back to the shared two-entry default
 * array or fixing the kind to "regex".
 */
package unnamed;

public final class ArgSpec {
    public static final String[] DEFAULT_ARGUMENTS = {a7a.ARG0.toString(), a7a.ARG1.toString()};
    public final String[] args;
    public final String kind;

    public ArgSpec(String kind) {
        this.kind = kind;
        this.args = DEFAULT_ARGUMENTS;
    }

    public ArgSpec(String[] args) {
        this.kind = "regex";
        this.args = args;
    }
}
