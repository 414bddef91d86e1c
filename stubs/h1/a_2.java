// Adapter: Navigation's ActionOnlyNavDirections (androidx.navigation) as an h1.s_2.
package h1;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;

public final class a_2 implements s_2 {
    private final ActionOnlyNavDirections directions;

    public a_2(int actionId) {
        this.directions = new ActionOnlyNavDirections(actionId);
    }

    @Override
    public int b() {
        return directions.getActionId();
    }

    @Override
    public Bundle a() {
        return directions.getArguments();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && directions.equals(((a_2) other).directions);
    }

    @Override
    public int hashCode() {
        return directions.hashCode();
    }

    @Override
    public String toString() {
        return directions.toString();
    }
}
