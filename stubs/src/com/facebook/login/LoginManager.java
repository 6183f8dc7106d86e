// Stand-in for the Facebook SDK (LoginManager): signs in the account a test or run sets with setAccount, and cancels when none is set.
package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LoginManager {
    /** A Facebook account as the Graph /me request reports it; birthday is MM/dd/yyyy. */
    public static final class Account {
        public final String id;
        public final String name;
        public final String email;
        public final String gender;
        public final String birthday;
        public final String token;

        public Account(String id, String name, String email, String gender, String birthday, String token) {
            this.id = id;
            this.name = name;
            this.email = email;
            this.gender = gender;
            this.birthday = birthday;
            this.token = token;
        }
    }

    private static final LoginManager INSTANCE = new LoginManager();

    private Account account;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Test hook: the account that the next sign-in signs in; null makes it cancel. */
    public synchronized void setAccount(Account account) {
        this.account = account;
    }

    public synchronized Account getAccount() {
        return account;
    }

    /** Signs in the set account with the asked permissions and reports to the callback. */
    public void logIn(Collection<String> permissions, FacebookCallback<LoginResult> callback) {
        Account signedIn = getAccount();
        if (signedIn == null) {
            callback.onCancel();
            return;
        }
        Set<String> granted = new HashSet<>(permissions);
        Set<String> declined = Collections.emptySet();
        AccessToken token = new AccessToken(signedIn.token, signedIn.id, granted, declined);
        AccessToken.setCurrentAccessToken(token);
        callback.onSuccess(new LoginResult(token, granted, declined));
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
