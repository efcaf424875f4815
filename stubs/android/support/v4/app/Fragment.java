/*
 * Stand-in for the support library's Fragment: the framework's android.app.Fragment, whose
 * lifecycle methods the app's fragments override.
 */
package android.support.v4.app;

/**
 * Unlike the library's Fragment, this one extends the framework Fragment.
 */
public class Fragment extends android.app.Fragment {
}
