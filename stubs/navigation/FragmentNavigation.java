// Alias of j1.Navigation (NavHostFragment.findNavController) under the name this code imports.
package navigation;

public final class FragmentNavigation extends j1.Navigation {
    private FragmentNavigation() {
    }
}
