// Stand-in for the Play services API's Response: a wrapper whose field a holds the result.
package r1.f.a.d.f.m;

public abstract class k {

    public Object a;
}
