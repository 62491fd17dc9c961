// Stand-in for the Facebook SDK's AccessToken (no one ever signs in).
package com.facebook;

public final class AccessToken {
}
