// Stand-in for OkGo 3's com.lzy.okgo.request.DeleteRequest, written from the app's calls.
package com.lzy.okgo.request;

public class DeleteRequest<T> extends BodyRequest<T, DeleteRequest<T>> {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return new okhttp3.Request.Builder().url(url).delete(generateBody()).build();
    }
}
