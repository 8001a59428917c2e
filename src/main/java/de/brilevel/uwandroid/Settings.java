package de.brilevel.uwandroid;

/**
 * Compile-time constants for the Twitter and Facebook integrations and the ad banner.
 */
public class Settings {

    public static final String TW_CONS_KEY = "YOUR_TWITTER_CONSUMER_KEY";
    public static final String TW_CONS_SEC = "YOUR_TWITTER_CONSUMER_SECRET";
    public static final String TW_CALLBACK = "";
    public static final String FB_APP_ID = "YOUR_FACEBOOK_APP_ID";
    /** The ad page; the ad server is the stand-in in stubs/adserver, served on this machine. */
    public static final String AD_URL = "http://localhost:8642/ad.html";

}
