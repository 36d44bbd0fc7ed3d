// Stand-in for the support library's Fragment, in the obfuscated names the app calls, over the
// framework's android.app.Fragment. Each lifecycle method forwards to its obfuscated twin, so a
// subclass may override either name.
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

  @Override public void onAttach(Context context) { a(context); }

  public void a(Context context) { super.onAttach(context); }

  @Override public void onCreate(Bundle savedInstanceState) { a(savedInstanceState); }

  public void a(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return a(inflater, container, savedInstanceState);
  }

  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) { a(view, savedInstanceState); }

  public void a(View view, Bundle savedInstanceState) { super.onViewCreated(view, savedInstanceState); }

  @Override public void onStart() { e(); }

  public void e() { super.onStart(); }

  @Override public void onResume() { x(); }

  public void x() { super.onResume(); }

  @Override public void onSaveInstanceState(Bundle outState) { e(outState); }

  public void e(Bundle outState) { super.onSaveInstanceState(outState); }

  @Override public void onDestroyView() { z(); }

  public void z() { super.onDestroyView(); }

  @Override public void onDetach() { d(); }

  public void d() { super.onDetach(); }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { a(requestCode, resultCode, data); }

  public void a(int requestCode, int resultCode, Intent data) { super.onActivityResult(requestCode, resultCode, data); }

  public final AppCompatActivity n() { return (AppCompatActivity) getActivity(); }

  public final Context m() { return getContext(); }

  public final Resources o() { return getResources(); }

  public final n p() { return new n(getFragmentManager()); }

  public final Bundle k() { return getArguments(); }

  public void g(Bundle args) { setArguments(args); }

  public final boolean s() { return isAdded(); }

  public final String a(int resId) { return getString(resId); }

  public final String a(int resId, Object... formatArgs) { return getString(resId, formatArgs); }

  public void a(Intent intent) { startActivity(intent); }
}
