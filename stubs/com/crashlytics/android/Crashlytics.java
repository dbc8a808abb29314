/* Stand-in for the crash-report kit (Crashlytics), which is not rebuilt here: it reports nothing. */
package com.crashlytics.android;

public class Crashlytics {
}
