/*
 * Holds the simple name of HomeViewModel, read once through reflection when this class
 * initializes.
 */
package meltaren.reply.eu.view_models;

public final class HomeViewModelNames {
    private static final String homeViewModelSimpleName = HomeViewModel.class.getSimpleName();

    public static final String getHomeViewModelSimpleName() {
        return homeViewModelSimpleName;
    }
}
