// Stand-in for the MSAL sign-in library (a sign-in service, not rebuilt; see PublicClientApplication):
// told the outcome of a sign-in or token request.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

public interface AuthenticationCallback {
    void onSuccess(IAuthenticationResult authenticationResult);

    void onError(MsalException exception);

    void onCancel();
}
