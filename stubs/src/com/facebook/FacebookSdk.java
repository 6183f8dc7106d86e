// Stand-in for the Facebook SDK (FacebookSdk): always initialised; there is no SDK to set up.
package com.facebook;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static boolean isInitialized() {
        return true;
    }

    public static void setIsDebugEnabled(boolean enabled) {
    }
}
