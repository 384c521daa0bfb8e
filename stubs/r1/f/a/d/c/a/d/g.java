// Stand-in for the Google Sign-In switch map: a.c() - 1 -> case in the caller's switch
// (1 fallback sign-in, 2 regular sign-in, 3 no implementation).
package r1.f.a.d.c.a.d;

public class g {

    public static final int[] a_4 = {1, 2, 3};
}
