/*
 * Script kinds whose toString gives the lowercase form, so JAVASCRIPT prints as javascript. name()
 * still returns the constant's identifier.
 */
package unnamed;

public enum ScriptType {
    HTML("html"),
    NATIVE("native"),
    JAVASCRIPT("javascript");

    private final String scriptName;

    private ScriptType(String string2) {
        this.scriptName = string2;
    }

    @Override
    public final String toString() {
        return this.scriptName;
    }
}
