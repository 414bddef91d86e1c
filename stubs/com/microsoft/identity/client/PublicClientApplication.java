// Stand-in for the MSAL sign-in library (a sign-in service, not rebuilt). No sign-in page is
// shown: the account that "signs in" is read from the settings below, which a test or a run sets
// (a Java system property wins over the preference of the same name):
//   msal.stub.account  the user name of the account (SharedPreferences "msal_stub", key "account")
//   msal.stub.token    its access token (key "token"; by default the user name)
//   msal.stub.error    an error code that makes the interactive sign-in fail (key "error")
// An interactive sign-in with no account set ends as cancelled by the user. The signed-in
// account is kept in the same preferences, so it stays signed in across starts until sign-out;
// silent token requests answer for it, and fail with MsalException "no_current_account" while
// no account is signed in.
package com.microsoft.identity.client;

import android.content.Context;
import android.content.SharedPreferences;

import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalUserCancelException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

public class PublicClientApplication {
    private static final String PREFS = "msal_stub";
    private static final String SIGNED_IN_ACCOUNT = "signed_in_account";
    private static final String SIGNED_IN_TOKEN = "signed_in_token";

    private PublicClientApplication() { }

    public static void createSingleAccountPublicClientApplication(
            Context context, int configFileResourceId,
            IPublicClientApplication.ISingleAccountApplicationCreatedListener listener) {
        URL authority = null;
        try (InputStream in = context.getResources().openRawResource(configFileResourceId)) {
            JSONObject config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // Only the first authority's URL is read; MSAL also checks the rest, such as the
            // client id, redirect URI and single-account mode.
            JSONArray authorities = config.optJSONArray("authorities");
            if (authorities != null && authorities.length() > 0) {
                authority = new URL(authorities.getJSONObject(0).getString("authority_url"));
            }
        } catch (Exception e) {
            listener.onError(new MsalException("invalid_configuration", "Cannot read the MSAL configuration: " + e));
            return;
        }
        // The listener is told on the calling thread before this method returns; MSAL tells it
        // later, after creating the client in the background.
        listener.onCreated(new SingleAccount(context.getApplicationContext(), new PublicClientApplicationConfiguration(authority)));
    }

    private static final class SingleAccount implements ISingleAccountPublicClientApplication {
        private final SharedPreferences prefs;
        private final PublicClientApplicationConfiguration configuration;

        SingleAccount(Context context, PublicClientApplicationConfiguration configuration) {
            this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            this.configuration = configuration;
        }

        private String setting(String key) {
            String value = System.getProperty("msal.stub." + key);
            return value != null ? value : prefs.getString(key, null);
        }

        private String authority() {
            PublicClientApplicationConfiguration.Authority a = configuration.getDefaultAuthority();
            return a == null ? null : a.getAuthorityURL().toString();
        }

        @Override
        public PublicClientApplicationConfiguration getConfiguration() {
            return configuration;
        }

        @Override
        public void acquireToken(AcquireTokenParameters parameters) {
            String error = setting("error");
            String account = setting("account");
            if (error != null && !error.isEmpty()) {
                parameters.callback.onError(new MsalException(error, "Sign-in failed: " + error));
            } else if (account == null || account.isEmpty()) {
                parameters.callback.onCancel();
            } else {
                String token = setting("token");
                if (token == null || token.isEmpty()) token = account;
                prefs.edit().putString(SIGNED_IN_ACCOUNT, account).putString(SIGNED_IN_TOKEN, token).commit();
                parameters.callback.onSuccess(new Result(account, token, authority()));
            }
        }

        @Override
        public void acquireTokenSilentAsync(String[] scopes, String authority, AuthenticationCallback callback) {
            try {
                callback.onSuccess(acquireTokenSilent(scopes, authority));
            } catch (MsalException e) {
                callback.onError(e);
            }
        }

        @Override
        public IAuthenticationResult acquireTokenSilent(String[] scopes, String authority) throws MsalException {
            String account = prefs.getString(SIGNED_IN_ACCOUNT, null);
            if (account == null) {
                throw new MsalException("no_current_account", "No account is signed in.");
            }
            return new Result(account, prefs.getString(SIGNED_IN_TOKEN, account), authority);
        }

        @Override
        public boolean signOut() {
            boolean signedIn = prefs.contains(SIGNED_IN_ACCOUNT);
            prefs.edit().remove(SIGNED_IN_ACCOUNT).remove(SIGNED_IN_TOKEN).commit();
            return signedIn;
        }
    }

    private static final class Result implements IAuthenticationResult, IAccount {
        private final String username;
        private final String token;
        private final String authority;
        /**
         * The expiry is one hour after the result is built, so each silent request reports a fresh
         * hour; MSAL reports the cached token's own expiry.
         */
        private final Date expiresOn = new Date(System.currentTimeMillis() + 3_600_000L);

        Result(String username, String token, String authority) {
            this.username = username;
            this.token = token;
            this.authority = authority;
        }

        @Override public String getAccessToken() { return token; }
        @Override public IAccount getAccount() { return this; }
        @Override public Date getExpiresOn() { return expiresOn; }
        @Override public String getId() { return UUID.nameUUIDFromBytes(username.getBytes(StandardCharsets.UTF_8)).toString(); }
        @Override public String getUsername() { return username; }
        @Override public String getTenantId() { return "stub"; }
        @Override public String getAuthority() { return authority; }
        @Override public Map<String, ?> getClaims() { return Collections.singletonMap("preferred_username", username); }
    }
}
