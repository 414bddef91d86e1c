// Stand-in for the MSAL sign-in library (a sign-in service, not rebuilt; see PublicClientApplication):
// the signed-in account.
package com.microsoft.identity.client;

import java.util.Map;

public interface IAccount {
    String getId();

    String getUsername();

    String getTenantId();

    String getAuthority();

    Map<String, ?> getClaims();
}
