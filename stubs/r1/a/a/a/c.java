// Stand-in for the Play Install Referrer state listener (InstallReferrerStateListener).
package r1.a.a.a;

public interface c {

    // setup finished with a response code (0 ok)
    void a(int responseCode);

    // service disconnected
    void a();
}
