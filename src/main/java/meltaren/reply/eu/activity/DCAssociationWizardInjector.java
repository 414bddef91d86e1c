/*
 * Type that DCAssociationWizardActivityBase casts m() to; inject receives the activity.
 */
package meltaren.reply.eu.activity;

public interface DCAssociationWizardInjector {
    void inject(DCAssociationWizardActivity activity);
}
