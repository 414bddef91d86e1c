// Stand-in for the MSAL sign-in library (a sign-in service, not rebuilt; see PublicClientApplication):
// what an interactive sign-in asks for.
package com.microsoft.identity.client;

import android.app.Activity;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in here reads only the callback; the activity, scopes, login hint, prompt and query
 * parameters change nothing, while MSAL builds its sign-in request from them.
 */
public class AcquireTokenParameters {
    final Activity activity;
    final List<String> scopes;
    final List<Pair<String, String>> queryParameters;
    final String loginHint;
    final Prompt prompt;
    final AuthenticationCallback callback;

    private AcquireTokenParameters(Builder builder) {
        activity = builder.activity;
        scopes = builder.scopes;
        queryParameters = builder.queryParameters;
        loginHint = builder.loginHint;
        prompt = builder.prompt;
        callback = builder.callback;
    }

    public static class Builder {
        private Activity activity;
        private List<String> scopes = new ArrayList<>();
        private List<Pair<String, String>> queryParameters = new ArrayList<>();
        private String loginHint;
        private Prompt prompt;
        private AuthenticationCallback callback;

        public Builder startAuthorizationFromActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder withScopes(List<String> scopes) {
            this.scopes = new ArrayList<>(scopes);
            return this;
        }

        public Builder withAuthorizationQueryStringParameters(List<Pair<String, String>> parameters) {
            this.queryParameters = new ArrayList<>(parameters);
            return this;
        }

        public Builder withLoginHint(String loginHint) {
            this.loginHint = loginHint;
            return this;
        }

        public Builder withPrompt(Prompt prompt) {
            this.prompt = prompt;
            return this;
        }

        public Builder withCallback(AuthenticationCallback callback) {
            this.callback = callback;
            return this;
        }

        public AcquireTokenParameters build() {
            return new AcquireTokenParameters(this);
        }
    }
}
