/*
 * Grants the manifest's requested permissions and creates its providers before the app's own
 * onCreate, the order a real process start keeps.
 */
package start;

import meltaren.reply.eu.SUPApplication;

/**
 * The app's process start in Android's order, named in robolectric.properties: the manifest's content providers are
 * created (AppStart.startProcess; Robolectric creates none), then the app's own SUPApplication.onCreate runs.
 */
public class StartedApplication extends SUPApplication {
    @Override
    public void onCreate() {
        AppStart.startProcess(this);
        super.onCreate();
    }
}
