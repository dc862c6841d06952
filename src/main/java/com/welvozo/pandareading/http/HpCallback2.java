/*
 * Has the same three outcomes as HpCallback, but success brings an ApiResult typed by T instead of
 * raw text.
 */
package com.welvozo.pandareading.http;

/**
 * net 监听器 这样可以在Callback的onSuccess（）方法进行封装
 */
public interface HpCallback2<T> {
  public void onSuccess(ApiResult<T>  result);

  public void onFailed(int code,String msg,String data);

  public void onError(int code,String msg);
}
