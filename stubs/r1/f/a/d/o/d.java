// Stand-in for the Tasks API's OnFailureListener.
package r1.f.a.d.o;

public interface d {

    void a(Exception e);
}
