// Stand-in for Google Play services' Status (always success).
package com.google.android.gms.common.api;

public final class Status {
}
