// Stand-in for the SafetyNet API (SafetyNetApi); a is its reCAPTCHA response wrapper.
package r1.f.a.d.k;

public interface d {

    class a extends r1.f.a.d.f.m.k {
    }
}
