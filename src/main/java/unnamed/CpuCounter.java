/*
 * Reads the JVM's available processor count once, when the class is initialized.
 */
package unnamed;

public final class CpuCounter {
    public static final int cpuCount;

    static {
        cpuCount = Runtime.getRuntime().availableProcessors();
    }
}
