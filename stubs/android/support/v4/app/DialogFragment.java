// Stand-in for the support library's DialogFragment: here a plain Fragment that its host shows
// over its content.
package android.support.v4.app;

public class DialogFragment extends Fragment {
}
