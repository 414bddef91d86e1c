// Activity component manager (Hilt's ActivityComponentManager under its renamed name). The app
// has one component: the Application is a ja.b_2 whose m() returns it, so every activity shares it.
package dagger.hilt.android.internal.managers;

import android.app.Activity;

import ja.b_2;

public class a_2 implements b_2 {
    private final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /**
     * Gives the application's component; Hilt builds a separate component per activity.
     */
    @Override
    public Object m() {
        Object application = activity.getApplicationContext();
        ja.c_2.checkState(application instanceof b_2,
                "Hilt Activity must be attached to an Application that holds the component. Found: %s",
                application.getClass());
        return ((b_2) application).m();
    }
}
