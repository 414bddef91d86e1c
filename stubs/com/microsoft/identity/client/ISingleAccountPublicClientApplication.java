// Stand-in for the MSAL sign-in library (a sign-in service, not rebuilt; see PublicClientApplication):
// a client that keeps one signed-in account.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

public interface ISingleAccountPublicClientApplication extends IPublicClientApplication {
    /** Interactive sign-in; the parameters carry the callback. */
    void acquireToken(AcquireTokenParameters parameters);

    /** A token for the signed-in account, told to the callback. */
    void acquireTokenSilentAsync(String[] scopes, String authority, AuthenticationCallback callback);

    /** A token for the signed-in account; throws when no account is signed in. */
    IAuthenticationResult acquireTokenSilent(String[] scopes, String authority) throws MsalException;

    /** Signs the account out; true when one was signed in. */
    boolean signOut() throws MsalException;
}
