/*
 * Type the container base fragment casts its generated component to.
 */
package app.ui2;

import meltaren.reply.eu.section_fragments.dse.DSEContainerFragment;

public interface ContainerFragmentInjector {
    void inject(DSEContainerFragment dSEContainerFragment);
}
