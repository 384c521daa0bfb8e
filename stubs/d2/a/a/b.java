/**
 * Stand-in for the outside dialog library's button listener: called with the text of the
 * tapped button.
 */
package d2.a.a;

public interface b {

    void a(String text);
}
