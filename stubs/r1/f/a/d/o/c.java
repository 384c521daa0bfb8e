// Stand-in for the Tasks API's OnCompleteListener.
package r1.f.a.d.o;

public interface c<T> {

    void a(h<T> task);
}
