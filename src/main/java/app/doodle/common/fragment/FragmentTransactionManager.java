/*
 * Wraps a support FragmentManager to swap, remove and look up the fragment held in a container
 * view. Both replace variants build a transaction and pass it to commitTransaction, which logs
 * commit failures instead of rethrowing them, so a commit made after the activity has saved its
 * state is dropped rather than crashing the app. remove commits directly, without that guard.
 */
package app.doodle.common.fragment;

import android.annotation.SuppressLint;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public class FragmentTransactionManager {

    private final FragmentManager fragmentManager;

    public FragmentTransactionManager(AppCompatActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    public FragmentTransactionManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @SuppressLint("CommitTransaction")
    public <T extends Fragment> void replace(@IdRes int id, T fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(id, fragment);
        commitTransaction(transaction);
    }

    /**
     * Compares the exact runtime class, so a subclass of fragmentClass in the container still
     * counts as different and gets replaced. An empty container always receives the new fragment.
     */
    public <T extends Fragment> void replaceIfNotShowing(@IdRes int id,
                                                         T fragment, Class<T> fragmentClass) {
        final Fragment currentFragment = fragmentManager.findFragmentById(id);
        if (currentFragment == null || !currentFragment.getClass().equals(fragmentClass)) {
            replace(id, fragment);
        }
    }

    public void remove(@IdRes int fragmentContainer) {
        Fragment fragment = fragmentManager.findFragmentById(fragmentContainer);
        if (fragment != null) {
            fragmentManager.beginTransaction()
                    .remove(fragment)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                    .commit();
        }
    }

    @Nullable
    public Fragment findFragment(int fragmentContainer) {
        return fragmentManager.findFragmentById(fragmentContainer);
    }

    /**
     * Class.cast passes null through, so an empty container yields null, but a fragment of another
     * type throws ClassCastException.
     */
    @Nullable
    public <T extends Fragment> T findFragment(int id, Class<T> fragmentClass) {
        return fragmentClass.cast(fragmentManager.findFragmentById(id));
    }

    /**
     * Uses the given enter and exit animation resources in place of the open transition that the
     * two-argument replace sets.
     */
    @SuppressLint("CommitTransaction")
    public <T extends Fragment> void replace(@IdRes int id, T fragment, int enter, int exit) {
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(enter, exit)
                .replace(id, fragment);
        commitTransaction(transaction);
    }

    /**
     * IllegalStateException, the usual failure when committing after state is saved, is logged at
     * debug level; any other exception is logged at error level.
     */
    private void commitTransaction(FragmentTransaction transaction) {
        try {
            transaction.commit();
        } catch (IllegalStateException e){
            Timber.d(e);
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
