/*
 * A callback with a typed success call and a failure call that carries no data; SimpleListener
 * ignores both, so subclasses override only what they need.
 */
package com.welvozo.pandareading.base;

public interface BaseListener<T> {

    void onSuccess(T response);

    void onFailed();

    class SimpleListener<T> implements BaseListener<T> {

        @Override
        public void onSuccess(T response) {
        }

        @Override
        public void onFailed() {
        }
    }
}
