// Stand-in for the MSAL sign-in library (a sign-in service, not rebuilt; see PublicClientApplication):
// a sign-in client and the listener told when one is created.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

public interface IPublicClientApplication {
    PublicClientApplicationConfiguration getConfiguration();

    interface ISingleAccountApplicationCreatedListener {
        void onCreated(ISingleAccountPublicClientApplication application);

        void onError(MsalException exception);
    }
}
