/*
 * Type that the object from AboutActivityBase.m() is cast to; inject receives the activity.
 */
package meltaren.reply.eu.activity;

public interface AboutActivityInjector {
    void inject(AboutActivity activity);
}
