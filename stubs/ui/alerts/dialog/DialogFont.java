/**
 * Stand-in for the outside dialog library's font choice: the font asset the dialog's texts use.
 */
package ui.alerts.dialog;

public enum DialogFont {
    QUICK_SAND("fonts/Quicksand-Regular.ttf");

    public final String path;

    DialogFont(String path) {
        this.path = path;
    }
}
