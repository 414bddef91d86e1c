/*
 * Type the history base fragment casts its generated component to.
 */
package app.ui2;

import meltaren.reply.eu.section_fragments.dse.DSEHistoryFragment;

public interface HistoryFragmentInjector {
    void inject(DSEHistoryFragment dSEHistoryFragment);
}
