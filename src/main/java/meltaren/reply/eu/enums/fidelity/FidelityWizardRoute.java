/*
 * Destinations a fidelity wizard can route the user to.
 */
package meltaren.reply.eu.enums.fidelity;

public enum FidelityWizardRoute {
    Login,
    FidelityTerms,
    DriverCardWelcome,
    Home,
}
