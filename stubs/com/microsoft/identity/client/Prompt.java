// Stand-in for the MSAL sign-in library (a sign-in service, not rebuilt; see PublicClientApplication):
// how the sign-in page asks the user.
package com.microsoft.identity.client;

public enum Prompt {
    LOGIN
}
