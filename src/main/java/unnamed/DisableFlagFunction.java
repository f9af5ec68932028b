/*
 * Script builtin that takes no arguments, turns off the host script context's flagEnabled setting
 * and returns undefined.
 */
package unnamed;

public final class DisableFlagFunction extends BuiltinFunction2 {
    public final CallbackAdapter3 host;

    public DisableFlagFunction(CallbackAdapter3 host) {
        this.host = host;
    }

    @Override // unnamed.BuiltinFunction2
    public final TreeNode apply(Context2 context2, TreeNode... argv) {
        // Any nonzero argument count fails here, before the setting changes.
        Preconditions.checkArgument(argv.length == 0);
        ((ScriptContext) this.host.target).settings.flagEnabled = false;
        return Undefined.INSTANCE;
    }
}
