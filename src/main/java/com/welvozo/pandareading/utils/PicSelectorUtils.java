/*
 * Asks for storage and camera permissions, then opens the PictureSelector gallery in multi-select
 * mode for either images or videos and returns the picked LocalMedia list through SelectListener.
 * MyResultCallback connects the library's result callback to SelectListener. After the listener
 * returns, it fills in any missing width or height on the same objects and logs each item's paths.
 * getPath is a separate helper that turns a content or file URI string into a filesystem path.
 */
package com.welvozo.pandareading.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.base.BaseListener;

import java.util.ArrayList;
import java.util.List;

public class PicSelectorUtils {


    /**
     * 选择图片
     *
     * @param maxSelectNum 选择数量
     */
    public static void selectPic(final FragmentActivity activity, int maxSelectNum, boolean isVideo, SelectListener listener) {
        // The gallery opens only when the permission callback reports true; otherwise a toast is
        // shown and SelectListener is never called. Camera is requested together with storage
        // because the picker also shows a capture button.
        AppUtils.requestPermission(activity, new BaseListener.SimpleListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                super.onSuccess(response);
                // isVideo switches the gallery between videos only and images only. The same
                // maxSelectNum caps both kinds, and minSelectNum 0 together with isReturnEmpty
                // lets the user confirm with nothing picked.
                if (response) {
                    // 进入相册
                    PictureSelector.create(activity)
                            .openGallery(isVideo ? PictureMimeType.ofVideo() : PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())// 动态自定义相册主题
                            .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())// 自定义相册启动退出动画
                            .isWeChatStyle(true)// 是否开启微信图片选择风格
                            .isUseCustomCamera(false)// 是否使用自定义相机
                            .isPageStrategy(true)// 是否开启分页策略
                            .setRecyclerAnimationMode(1)// 列表动画效果
                            .isWithVideoImage(true)// 视频和图片是否同选
                            .isAutoRotating(true)// 是否开启横竖屏切换适配功能
                            .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                            .setCaptureLoadingColor(ContextCompat.getColor(activity, R.color.color_main_color))// 自定义拍照时loading加载颜色
                            .maxSelectNum(maxSelectNum)// 最大图片选择数量
                            .minSelectNum(0)// 最小选择数量
                            .maxVideoSelectNum(maxSelectNum)// 视频最大选择数量
                            .minVideoSelectNum(0)// 视频最小选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .isReturnEmpty(true)// 未选择数据时点击按钮是否可以返回
                            .closeAndroidQChangeWH(true)
                            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                            .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                            .isOriginalImageControl(true)// 是否显示原图控制按钮
                            .selectionMode(PictureConfig.MULTIPLE)// 多选
                            .isSingleDirectReturn(false)// 单选模式下是否直接返回
                            .isPreviewImage(true)// 是否可预览图片
                            .isPreviewVideo(true)// 是否可预览视频
                            .isEnablePreviewAudio(true)// 是否可播放音频
                            .isCamera(true)// 是否显示拍照按钮
                            .isZoomAnim(true)// 图片列表点击 缩放效果
                            .imageFormat(".png")// 拍照保存图片格式后缀
                            .isEnableCrop(false)// 是否裁剪
                            .isCompress(true)// 是否压缩
                            .synOrAsy(true)//同步true或异步false 压缩
                            .withAspectRatio(1, 1)// 裁剪比例
                            .hideBottomControls(false)// 是否隐藏uCrop工具栏
                            .isGif(false)// 是否显示gif图片
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .circleDimmedLayer(true)// 是否圆形裁剪
                            .showCropFrame(false)// 是否显示裁剪矩形边框
                            .showCropGrid(false)// 是否显示裁剪矩形网格
                            .isOpenClickSound(false)// 是否开启点击声音
                            .cutOutQuality(90)// 裁剪输出质量
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(new MyResultCallback(listener));//结果回调
                } else {
                    // ToastUtil posts to the main looper, so this toast shows even when the
                    // permission callback arrives on another thread.
                    ToastUtil.ShowShortToast("获取权限失败，功能使用受到影响");
                }
            }
        }, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
        });
    }

    /**
     * Content URIs are queried for the MediaStore DATA column, and the value from the first row is
     * returned; file URIs return their path part. Any other scheme, an empty cursor or a failed
     * query yields null, with the exception swallowed; "" is returned only when parsing gives no
     * Uri.
     */
    public static String getPath(Context context, String uriStr) {
        Uri uri = Uri.parse(uriStr);
        String filePath = null;
        if (uri == null) return "";

        String scheme = uri.getScheme();

        if ("content".equalsIgnoreCase(scheme)) {
            String[] projection = {MediaStore.Images.Media.DATA};
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = null;
            int column_index = 0;
            try {
                cursor = contentResolver.query(uri, projection, null, null, null);
                // getColumnIndexOrThrow throws when the provider has no DATA column, which lands
                // in the empty catch and leaves filePath null.
                column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(column_index);
                    return filePath;
                }
            } catch (Exception e) {

            } finally {
                // Runs on every exit from the try, including the early return with the found path,
                // so the cursor never stays open.
                if (cursor != null) cursor.close();
            }
        } else if ("file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }

        return filePath;
    }

    /**
     * Holds the SelectListener passed to selectPic and forwards the picker's result to it.
     */
    private static class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private String TAG = "图片-视频选择";
        private SelectListener mListener;

        public MyResultCallback(SelectListener callback) {
            this.mListener = callback;
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // The listener sees the list first. The size filling below changes the same LocalMedia
            // objects only after onSuccess has returned, so a width or height read synchronously
            // inside onSuccess can still be 0.
            if (mListener != null)
                mListener.onSuccess(result);
            List<LocalMedia> loacalMedias = new ArrayList<>();
            for (LocalMedia media : result) {
                // Only items with a zero width or height are measured: images by reading their
                // path, videos through the picker's app context. Other MIME types keep the zero
                // values.
                if (media.getWidth() == 0 || media.getHeight() == 0) {
                    if (PictureMimeType.isHasImage(media.getMimeType())) {
                        MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(media.getPath());
                        media.setWidth(imageExtraInfo.getWidth());
                        media.setHeight(imageExtraInfo.getHeight());
                    } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                        MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(PictureAppMaster.getInstance().getAppContext(), media.getPath());
                        media.setWidth(videoExtraInfo.getWidth());
                        media.setHeight(videoExtraInfo.getHeight());
                    }
                }
                loacalMedias.add(media);
                // Logs each item's name, compression and crop state, every path variant and its
                // final size under TAG.
                Log.i(TAG, "文件名: " + media.getFileName());
                Log.i(TAG, "是否压缩:" + media.isCompressed());
                Log.i(TAG, "压缩:" + media.getCompressPath());
                Log.i(TAG, "原图:" + media.getPath());
                Log.i(TAG, "绝对路径:" + media.getRealPath());
                Log.i(TAG, "是否裁剪:" + media.isCut());
                Log.i(TAG, "裁剪:" + media.getCutPath());
                Log.i(TAG, "是否开启原图:" + media.isOriginal());
                Log.i(TAG, "原图路径:" + media.getOriginalPath());
                Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                Log.i(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
                Log.i(TAG, "Size: " + media.getSize());
                Log.i(TAG, "onResult: " + media.toString());
            }
        }

        @Override
        public void onCancel() {
            // Cancelling only logs; SelectListener has no cancel method, so callers are told
            // nothing.
            Log.i(TAG, "PictureSelector Cancel");
        }
    }

    /**
     * Receives the picked media, which can be an empty list.
     */
    public interface SelectListener {
        void onSuccess(List<LocalMedia> result);
    }
}
