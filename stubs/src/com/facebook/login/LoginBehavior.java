// Stand-in for the Facebook SDK (LoginBehavior): how sign-in is attempted; recorded only.
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_WITH_FALLBACK
}
