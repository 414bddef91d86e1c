/*
 * Hilt's generated fragment component is cast to this in HiltBaseFragment.injectOnce.
 */
package app.notifications;

import meltaren.reply.eu.section_fragments.notifications.NotificationsFragment;

public interface NotificationsInjector {
    void inject(NotificationsFragment fragment);
}
