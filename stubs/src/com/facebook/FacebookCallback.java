// Stand-in for the Facebook SDK (FacebookCallback): the outcome of a sign-in (Java, so Kotlin may override with R or R?).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
