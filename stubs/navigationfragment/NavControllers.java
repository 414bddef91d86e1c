// Alias of j1.Navigation (NavHostFragment.findNavController) under the name this code imports.
package navigationfragment;

public final class NavControllers extends j1.Navigation {
    private NavControllers() {
    }
}
