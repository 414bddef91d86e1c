/*
 * Type that MicConnectionWizardActivityBase casts m() to before injecting.
 */
package meltaren.reply.eu.activity;

public interface MicConnectionWizardInjector {
    void inject(MicConnectionWizardActivity activity);
}
