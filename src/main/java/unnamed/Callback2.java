/*
 * Declares callbacks for start and progress, with a long count and a String total, plus a title
 * getter.
 */
package unnamed;

public interface Callback2 {
    void onStart();

    void onProgress(long progress, String total);

    String getTitle();
}
