/*
 * Installs KeepingNavigator for the graph's fragment destinations, so navigation keeps screens
 * alive in the child FragmentManager instead of replacing them; the navigator mirrors that
 * manager's screens in a deque whose last entry is the visible, primary one.
 */
package cn.zenrevik.base.uilib.kwnavigation;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayDeque;

/**
 * The main screen's navigation host. Its screens stay in the child FragmentManager while they are
 * on the back stack: a new screen is added over the one below, which is hidden, and a pop removes
 * the top screen and shows the one below again.
 */
public class KwNavHostFragment extends NavHostFragment {

    @NonNull
    @Override
    protected Navigator<? extends FragmentNavigator.Destination> createFragmentNavigator() {
        // Built with the host's own id as container, so screens are added into this fragment's
        // view.
        return new KeepingNavigator(requireContext(), getChildFragmentManager(), getId());
    }

    /**
     * Registering under the name "fragment" makes it take the place of the standard
     * FragmentNavigator.
     */
    @Navigator.Name("fragment")
    static class KeepingNavigator extends FragmentNavigator {
        private final Context context;
        private final FragmentManager fragmentManager;
        private final int containerId;
        private final ArrayDeque<Fragment> screens = new ArrayDeque<>();
        /**
         * Whether screens has been filled from the FragmentManager; it must be filled only once,
         * or restored fragments would be added twice.
         */
        private boolean screensFound;

        KeepingNavigator(Context context, FragmentManager fragmentManager, int containerId) {
            super(context, fragmentManager, containerId);
            this.context = context;
            this.fragmentManager = fragmentManager;
            this.containerId = containerId;
        }

        @Nullable
        @Override
        public NavDestination navigate(@NonNull Destination destination, @Nullable Bundle args,
                                       @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
            // After state is saved a commit would throw, so the navigation is dropped and null is
            // returned.
            if (fragmentManager.isStateSaved()) {
                return null;
            }
            Fragment fragment = instantiateFragment(context, fragmentManager, destination.getClassName(), args);
            fragment.setArguments(args);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // screens() is called before peekLast so restored screens are known first; with [A,
            // B], navigating to C hides B and leaves [A, B, C].
            if (!screens().isEmpty()) {
                transaction.hide(screens.peekLast());
            }
            transaction.add(containerId, fragment).setPrimaryNavigationFragment(fragment).commit();
            screens.addLast(fragment);
            return destination;
        }

        @Override
        public boolean popBackStack() {
            if (screens().isEmpty() || fragmentManager.isStateSaved()) {
                return false;
            }
            // From [A, B, C] a pop removes C, shows B and makes it primary again, leaving [A, B];
            // an empty deque or saved state returns false.
            FragmentTransaction transaction = fragmentManager.beginTransaction().remove(screens.removeLast());
            if (!screens.isEmpty()) {
                transaction.show(screens.peekLast()).setPrimaryNavigationFragment(screens.peekLast());
            }
            transaction.commit();
            return true;
        }

        /** The screens, found again in the FragmentManager when the host was made again (after a night-mode switch, say). */
        private ArrayDeque<Fragment> screens() {
            if (!screensFound) {
                screensFound = true;
                screens.addAll(fragmentManager.getFragments());
            }
            return screens;
        }
    }
}
