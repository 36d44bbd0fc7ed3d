// Stand-in for RevMob's listener types (obfuscated as a_2): a_3 for loads (a() loaded,
// a(error) failed), b_2 for shows (a() closed, b(), c(), a(error) failed).
package rm.com.android.sdk;

public class a_2 {
  public interface a_3 {
    void a();

    void a(String error);
  }

  public interface b_2 {
    void a();

    void b();

    void c();

    void a(String error);
  }
}
