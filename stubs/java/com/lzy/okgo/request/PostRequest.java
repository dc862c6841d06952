// Stand-in for OkGo 3's com.lzy.okgo.request.PostRequest, written from the app's calls.
package com.lzy.okgo.request;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return new okhttp3.Request.Builder().url(url).post(generateBody()).build();
    }
}
