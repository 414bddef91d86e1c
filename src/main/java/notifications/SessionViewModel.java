package notifications;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of the notifications screen: the id of the notification to highlight, empty when the
 * screen is opened without one.
 */
public final class SessionViewModel implements NavArgs {
    private final String argument;

    public SessionViewModel(String argument) {
        this.argument = argument;
    }

    public static SessionViewModel fromBundle(Bundle bundle) {
        bundle.setClassLoader(SessionViewModel.class.getClassLoader());
        return new SessionViewModel(bundle.getString("argument", ""));
    }

    public String getArgument() {
        return argument;
    }
}
