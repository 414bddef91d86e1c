// Adapter: Navigation's NavDirections (androidx.navigation) with its members under the renamed
// names the directions implement: b is the action id, a the arguments.
package h1;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public interface s_2 extends NavDirections {
    int b();

    Bundle a();

    @Override
    default int getActionId() {
        return b();
    }

    @Override
    default Bundle getArguments() {
        return a();
    }
}
