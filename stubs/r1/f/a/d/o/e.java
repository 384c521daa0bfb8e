// Stand-in for the Tasks API's OnSuccessListener.
package r1.f.a.d.o;

public interface e {

    void a(Object result);
}
