// Stand-in for the Tasks API's Task.
package r1.f.a.d.o;

public abstract class h<T> {

    // success listener, called on the main thread with the result
    public abstract h<T> a(e listener);

    // complete listener, called on the main thread with this task
    public abstract h<T> a(c<T> listener);

    // isSuccessful
    public abstract boolean d();

    // the result (null unless successful)
    public abstract T b();

    // the failure (null unless failed)
    public abstract Exception getException();
}
