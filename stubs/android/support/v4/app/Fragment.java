/*
 * Stand-in for the support library's Fragment, with the shortened member names the app uses,
 * handing on to the framework's android.app.Fragment. The framework's lifecycle calls reach the
 * shortened methods that the app's fragments override.
 */
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        a(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        d(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        g();
    }

    /** onAttach(Activity) */
    public void a(Activity activity) {
    }

    /** onCreate(Bundle) */
    public void a(Bundle savedInstanceState) {
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onActivityCreated(Bundle) */
    public void d(Bundle savedInstanceState) {
    }

    /** onDetach() */
    public void g() {
    }

    /** getString(int) */
    public final String b(int resId) {
        return getString(resId);
    }
}
