/*
 * Type that SplashActivityBase casts m() to; inject receives the activity.
 */
package meltaren.reply.eu.activity;

public interface SplashActivityInjector {
    void inject(SplashActivity activity);
}
