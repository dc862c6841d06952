/*
 * Shares a web link, an image or plain text to WeChat through its open SDK, with scene choosing a
 * friend chat (Type_Friends, 0) or Moments (Type_Wechat_Moments, 1). Each method creates an API
 * handle, shows a toast and returns if WeChat is not installed, wraps the content in a
 * WXMediaMessage and sends a SendMessageToWX.Req whose transaction id is a type prefix plus the
 * current time. The link and image shares then register that transaction id with WXEntryActivity.
 */
package com.welvozo.pandareading.share;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.utils.BitmapUtil;
import com.welvozo.pandareading.utils.FileUtil;
import com.welvozo.pandareading.utils.ToastUtil;
import com.welvozo.pandareading.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ShareUtils {
    public static final int Type_Wechat_Moments=1;
    public static final int Type_Friends=0;

    public static void shareUrl(Context context, String pageUrl, String title, String des, int scene) {
        // A null or empty URL returns silently, before any WeChat check or toast.
        if (TextUtils.isEmpty(pageUrl)) return;
        String APP_ID = "YOUR_WX_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtil.ShowShortToast("请先下载微信");
            return;
        }

        // Url -> WXWebpageObject -> WXMediaMessage -> SendMessageToWX.Req （依赖关系）
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = pageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = des;
        // The thumbnail is the bundled ic_study icon; bmpToByteArray encodes it as PNG and
        // recycles it, so it cannot be reused afterwards.
        Bitmap bitmap= BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_study);
        msg.thumbData = bmpToByteArray(bitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);

        // Registers the share with WXEntryActivity under this request's transaction id, only after
        // the request has been sent.
        WXEntryActivity.setIsRequestShare(true, req.transaction, String.valueOf(1));

    }

    public static void shareImageToWx(Context context, Bitmap bitmap, int scene) {
        String APP_ID = "YOUR_WX_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtil.ShowShortToast("请先下载微信");
            // The caller's bitmap is recycled even on this early return, so callers must not use
            // it after any call.
            bitmap.recycle();
            return;
        }
        //图片分享,将图片路径传递过去，并对字节进行控制，因为只能传递小于32kb的缩略图，所以在此要转化成小于32kb
        WXImageObject imageObject = null;
        // The write permission picks the route: with it, the bitmap is saved as
        // share/currentshareimage.png under the app base dir, overwritten on each share, and sent
        // by path; without it, the bitmap itself goes into the WXImageObject.
        int permission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission == PackageManager.PERMISSION_GRANTED) {
            String savePath = BitmapUtil.saveBitmap(bitmap,
                   FileUtil.getInstance().getBaseDir()+ File.separator+"share"+File.separator,"currentshareimage.png",false);
            imageObject = new WXImageObject();
            // From Android N on, a content URI from getFileUri, readable by the WeChat package, is
            // passed instead of the raw file path.
            if (checkAndroidNotBelowN()) {

                File picFile = new File(savePath);
                String uri = getFileUri(context, picFile);
                imageObject.setImagePath(uri);
            } else {
                imageObject.setImagePath(savePath);
            }
        } else {
            imageObject = new WXImageObject(bitmap);
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        // The 150x150 thumbnail must be made before the next line recycles the source bitmap,
        // which frees its pixels.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        msg.thumbData = BitmapUtil.compressBitmap2Size(thumb, 32);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);

        WXEntryActivity.setIsRequestShare(true, req.transaction, String.valueOf(1));
    }

    /**
     * Unlike the other two methods, this one does not check for empty text and does not register
     * with WXEntryActivity.
     */
    public static void shareTextToWx(Context context, String text, int scene) {
        String APP_ID = "YOUR_WX_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtil.ShowShortToast("请先下载微信");
            return;
        }

        //  文本分享 WXTextObject->WXMediaMessage-> SendMessageToWX.Req
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * Prefixes the current millisecond time with the content type, for example "text" and 123456
     * give "text123456"; a null sign gives just the time.
     */
    private static String buildTransaction(String sign) {
        String serverTime = String.valueOf(System.currentTimeMillis());
        if (sign == null) return serverTime;
        return sign + serverTime;
    }

    /**
     * PNG is lossless, so the quality value of 100 has no effect; a failure to close the stream is
     * only printed.
     */
    private static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns null for a null or missing file; the authority string must match the FileProvider
     * declared for the app.
     */
    private static String getFileUri(Context context, File thumbImageFile) {
        if (thumbImageFile == null || !thumbImageFile.exists()) {
            return null;
        }
        String imgUri = null;
        Uri uriForFile = FileProvider.getUriForFile(context,
                "com.welvozo.pandareading.fileProvider", thumbImageFile);
        context.grantUriPermission("com.tencent.mm", uriForFile,
                Intent.FLAG_GRANT_READ_URI_PERMISSION);
        imgUri = uriForFile.toString();
        return imgUri;
    }
    /**
     * True from API level 24, Android N, upward.
     */
    private static boolean checkAndroidNotBelowN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
