// Stand-in for the Facebook SDK's LoginManager (nobody is signed in, so logging out changes nothing).
package com.facebook.login;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
