/*
 * Holds nine string constants, each equal to its own field name. A caller can pass one to
 * ServerConnection.requestServer as its tag argument, and send sets it on the request, so the tag
 * identifies which call issued it.
 */
package com.pritedor.shobhit.crazyfantasy.Utils;

// Volley request tags.
public class AppConstants {

    public static final String change_password = "change_password";
    public static final String contests = "contests";
    public static final String header_slider = "header_slider";
    public static final String live_fixture = "live_fixture";
    public static final String match_details = "match_details";
    public static final String player_list = "player_list";
    public static final String user_contests = "user_contests";
    public static final String user_contests_list = "user_contests_list";
    public static final String user_profile = "user_profile";
}
