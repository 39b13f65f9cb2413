/*
 * Generic callback that reports a typed success, a failure message, an error and completion.
 */
package com.raltelin.copyright.base;

public interface MyCallback<T> {

    void onSuccess(T t);

    void onFailure(String err);

    void onError();

    void onComplete();
}
