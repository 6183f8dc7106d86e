// Stand-in for the Facebook SDK (FacebookException): the error type of sign-in and Graph requests.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
