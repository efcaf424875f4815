/*
 * Stand-in for the support library's FragmentTransaction, handing on to the framework's
 * android.app.FragmentTransaction.
 */
package android.support.v4.app;

/**
 * Offers only add and commit, unlike the library's abstract transaction.
 */
public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    public int commit() {
        return transaction.commit();
    }
}
