package de.brilevel.uwandroid;

/**
 * Compile-time constants for the Twitter and Facebook integrations.
 */
public class Settings {

    public static final String TW_CONS_KEY = "YOUR_TWITTER_CONSUMER_KEY";
    public static final String TW_CONS_SEC = "YOUR_TWITTER_CONSUMER_SECRET";
    public static final String TW_CALLBACK = "";
    public static final String FB_APP_ID = "YOUR_FACEBOOK_APP_ID";

}
