// Stand-in for Google Play services' GoogleSignIn: no account is ever signed in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }
}
