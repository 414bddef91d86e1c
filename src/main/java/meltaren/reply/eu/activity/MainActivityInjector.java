/*
 * Type that MainActivityBase casts m() to; inject receives the activity.
 */
package meltaren.reply.eu.activity;

public interface MainActivityInjector {
    void inject(MainActivity activity);
}
