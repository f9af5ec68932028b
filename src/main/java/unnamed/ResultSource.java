/*
 * Single-method interface for anything that can produce a SourceResult on request.
 */
package unnamed;

public interface ResultSource {

  SourceResult createResult();
}
