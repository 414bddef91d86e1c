// Adapter: Navigation's fragment lookup (androidx.navigation.fragment.NavHostFragment
// .findNavController) under the name this code imports; navigationfragment.NavControllers and
// navigation.FragmentNavigation are its aliases.
package j1;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

public class Navigation {
    protected Navigation() {
    }

    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
