/*
 * Type that WelcomeActivityBase casts m() to; inject receives WelcomeActivity.
 */
package meltaren.reply.eu.activity;

public interface WelcomeActivityInjector {
    void inject(WelcomeActivity activity);
}
