package com.twitter.android;

import android.net.Uri;

import twitter4j.TwitterException;

/**
 * Callbacks for a dialog's outcome; library failures arrive through onTwitterError, other
 * failures through onError.
 */
public interface TwitterDialogListener {
    void onCancel();

    void onComplete(Uri uri);

    void onError(TwitterDialogError twitterDialogError);

    void onTwitterError(TwitterException twitterException);
}
