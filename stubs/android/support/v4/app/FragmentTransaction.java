/*
 * Stand-in for the support library's FragmentTransaction, with the shortened member names the
 * app uses, handing on to the framework's android.app.FragmentTransaction.
 */
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** add(int, Fragment, String) */
    public FragmentTransaction a(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    /** commit() */
    public int h() {
        return transaction.commit();
    }
}
