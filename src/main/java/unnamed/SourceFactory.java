/*
 * ic2 of wg7 sources that builds a bc2 from l36 options.
 */
package unnamed;

public interface SourceFactory<D> extends ic2<wg7<D>> {
    bc2 createSource(l36 options);
}
