package com.welvozo.pandareading.http;

/**
 * A reply parsed into T, handed to HpCallback2.onSuccess. Nothing builds one yet, so it has no
 * members.
 */
public class ApiResult<T> {
}
