// Stand-in for the MSAL sign-in library (a sign-in service, not rebuilt; see PublicClientApplication):
// the user left the sign-in page.
package com.microsoft.identity.client.exception;

public class MsalUserCancelException extends MsalException {
    public MsalUserCancelException() {
        super("auth_cancelled_by_user", "User cancelled the flow.");
    }
}
