/**
 * Stand-in for the outside dialog library's font choice: the font asset the dialog's texts use.
 */
package d2.a.a;

public enum d {
    QUICK_SAND("fonts/Quicksand-Regular.ttf");

    public final String path;

    d(String path) {
        this.path = path;
    }
}
