/*
 * Declares the inject call that HiltMessagingService makes on its generated component.
 */
package meltaren.reply.eu.services;

public interface MessagingServiceInjector {
    void inject(MessagingService messagingService);
}
