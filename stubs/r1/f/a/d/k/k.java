// Stand-in for SafetyNet's reCAPTCHA token result; b is the user response token.
package r1.f.a.d.k;

public class k {

    public String b;

    public k(String token) {
        b = token;
    }
}
