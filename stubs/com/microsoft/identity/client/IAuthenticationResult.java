// Stand-in for the MSAL sign-in library (a sign-in service, not rebuilt; see PublicClientApplication):
// a granted access token and its account.
package com.microsoft.identity.client;

import java.util.Date;

public interface IAuthenticationResult {
    String getAccessToken();

    IAccount getAccount();

    Date getExpiresOn();
}
