package meltaren.reply.eu.activity;

/**
 * Type that m() is cast to in JalsaRiaActivityBase for injection.
 */
public interface JalsaRiaInjector {
    void inject(JalsaRiaActivity activity);
}
