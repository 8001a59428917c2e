package com.twitter.android;

/**
 * An error of the Twitter dialog, handed to TwitterDialogListener.onError.
 */
public class TwitterDialogError extends Throwable {
}
