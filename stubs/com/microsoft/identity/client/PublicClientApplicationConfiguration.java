// Stand-in for the MSAL sign-in library (a sign-in service, not rebuilt; see PublicClientApplication):
// the client's configuration, read from the app's configuration resource (JSON; the
// "authority_url" of the first of its "authorities", when it names one).
package com.microsoft.identity.client;

import java.net.URL;

public class PublicClientApplicationConfiguration {
    private final Authority defaultAuthority;

    PublicClientApplicationConfiguration(URL authorityUrl) {
        // No authority gives null here; MSAL falls back to its default authority.
        defaultAuthority = authorityUrl == null ? null : new Authority(authorityUrl);
    }

    public Authority getDefaultAuthority() {
        return defaultAuthority;
    }

    public static class Authority {
        private final URL authorityURL;

        Authority(URL authorityURL) {
            this.authorityURL = authorityURL;
        }

        public URL getAuthorityURL() {
            return authorityURL;
        }
    }
}
