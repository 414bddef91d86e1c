package app.dse.recap;

import meltaren.reply.eu.section_fragments.dse.recap.DseRecapFragment;

/**
 * Component contract used to inject dependencies into a DseRecapFragment.
 */
public interface DseRecapInjector {
    void inject(DseRecapFragment fragment);
}
