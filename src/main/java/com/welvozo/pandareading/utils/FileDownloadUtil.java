/*
 * Uploads one file with an OkGo multipart POST and reports the result through UpLoadFileListener.
 * On success, the filePath field of the JSON reply is wrapped in a one-item list; a reply that is
 * not usable JSON, or a request error, goes to failed instead.
 */
package com.welvozo.pandareading.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.welvozo.pandareading.api.Api;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * 上传单张图片（multipart，文件字段 "myfiles"），返回服务器上的地址。回调在主线程。
 */
public class FileDownloadUtil {

    public static void uploadFile(File file, UpLoadFileListener listener) {
        HttpParams params = new HttpParams();
        // The server reads the file from this form field, so the name must stay in step with the
        // server side.
        params.put("myfiles", file);
        OkGo.<String>post(Api.Url_File_One).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // 返回 {"filePath": 地址}
                try {
                    ArrayList<String> urls = new ArrayList<>();
                    // getString throws JSONException when the body is not JSON or has no filePath,
                    // which sends the raw body to failed.
                    urls.add(new JSONObject(response.body()).getString("filePath"));
                    listener.success(urls);
                } catch (JSONException e) {
                    listener.failed(response.body());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The listener gets the response's message text, not the body, on network or HTTP
                // errors.
                listener.failed(response.message());
            }
        });
    }

    /**
     * Callbacks for uploadFile; uploadFile itself calls only success and failed.
     */
    public interface UpLoadFileListener {
        void success(ArrayList<String> urls);

        void failed(String error);

        void progress(int currentIndex, double total, double progress);
    }
}
