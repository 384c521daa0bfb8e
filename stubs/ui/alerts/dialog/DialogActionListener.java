/**
 * Stand-in for the outside dialog library's button listener: called with the text of the
 * tapped button.
 */
package ui.alerts.dialog;

public interface DialogActionListener {

    void onAction(String text);
}
