// Stand-in for the support library's Fragment, over the framework's android.app.Fragment: the app
// calls the framework's names, and Glide 3.7 names this class.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
