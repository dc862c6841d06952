/*
 * Sends local files to a server as multipart/form-data POST requests, and streams a URL's body
 * into a local file, reporting progress through listener callbacks. uploadFile sends one file
 * inside a GlobalScope coroutine and returns its Job. uploadFiles walks a list one file at a time
 * on AsyncTask's thread pool, with a new connection per file. Both build the body by hand: a
 * boundary header block, the raw file bytes in 1 KB chunks, then the closing boundary, and then
 * they parse a JSON reply for the stored path. The fields totalLength, currentLength and
 * currentFileIndex are written only by uploadFiles and are shared by every call to it.
 * downFileHttpUrlConnection reports progress, completion and failure through one callback, with
 * -1.0 as the failure value.
 */
package com.sc.zthelper.utils

import android.os.AsyncTask
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.welvozo.pandareading.App
import com.welvozo.pandareading.utils.MyLogUtils
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

object FileDownload2Utils {

    //创建的文件位置
    var SDPath = Environment.getExternalStorageDirectory().absolutePath + File.separator + "熊猫喜阅" + File.separator
    /**
     * Built on first access, since it needs the App instance. It points under the app's own
     * external files directory rather than the storage root that SDPath uses, and ends with a
     * separator so file names can be appended directly.
     */
    val SDPathApp by lazy { "${App.getInstance().getExternalFilesDir("")?.absolutePath}${File.separator}" + "熊猫喜阅" + File.separator }
    /**
     * Sum of the byte lengths of every file in the current uploadFiles batch, used as the divisor
     * for overall progress.
     */
    var totalLength = 0L
    /**
     * Bytes sent so far across the whole batch. It is reset to 0 together with totalLength at the
     * start of uploadFiles and raised after each chunk is written.
     */
    var currentLength = 0L
    /**
     * uploadFiles sets this to the index of the file it is uploading.
     */
    var currentFileIndex = 0//当前需要上传的文件索引

    /**
     * 上传一个文件
     * @param url_ String
     * @param file File
     * @param upLoadFileListener UpLoadFileListener?
     */
    fun uploadFile(
        url_: String,
        file: File, upLoadFileListener: UpLoadFileListener?
    ): Job? {
        // A missing file returns null without calling the listener, so a caller waiting for a
        // callback must check the returned Job.
        if (!file.exists()) {
            Log.e("upload file","文件不存在")
            return null
        }
        // Runs on the coroutine default dispatcher; listener callbacks are switched to the main
        // thread with withContext.
        return GlobalScope.launch {
            var conn: HttpURLConnection? = null
            var fis: FileInputStream? = null
            try {
                val boundary = UUID.randomUUID().toString()
                val fileName = file.name
                val PREFIX = "--"
                val LINE_END = "\r\n"
                val CONTENT_TYPE = "multipart/form-data" //内容类型
                val serverUrl = URL(url_)
                // The connection is also kept in conn so the finally block can disconnect it
                // whether or not an exception was thrown.
                val con = (serverUrl.openConnection() as HttpURLConnection).also { conn = it }
                // Both timeouts are in milliseconds, so 3600 * 1000 allows one hour for connecting
                // and for each read.
                con.readTimeout = 3600 * 1000
                con.connectTimeout = 3600 * 1000
                con.doInput = true
                con.doOutput = true
                con.useCaches = false
                // A chunk length of 0 selects the default chunk size, so the body is streamed as
                // it is written instead of being buffered whole to compute a Content-Length.
                con.setChunkedStreamingMode(0)
                con.requestMethod = "POST"
                con.setRequestProperty("Charset", "utf-8")
                con.setRequestProperty("connection", "keep-alive")
                con.setRequestProperty("appid", "YOUR_APP_ID")
                // The same boundary must appear in this header and in the part delimiters written
                // below, or the server cannot split the body.
                con.setRequestProperty(
                    "Content-Type",
                    "$CONTENT_TYPE;boundary=$boundary"
                )
                val ds = DataOutputStream(con.outputStream)

                val fileSB = StringBuilder()
                // The part header is the dashes and boundary, a Content-Disposition naming the
                // form field file with the file's own name, a Content-Type, and an empty line that
                // separates the headers from the file bytes.
                fileSB.append(PREFIX).append(boundary).append(LINE_END)
                    .append("Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"" + LINE_END)
                    .append(
                        "Content-Type: " + "image/png" + "; charset=" + "utf-8" + LINE_END
                    ).append(LINE_END)
                ds.write(fileSB.toString().toByteArray())
                val file_fis = FileInputStream(file).also { fis = it }
                val size = file_fis.available()
                val buffer = ByteArray(1024) //一次最多読取1k bytes数据
                var length = 0      //一次读取的数据长度
                var currentLength = 0L //当前长度,用于算当前进度
                // read returns -1 at end of file; otherwise only the first length bytes of buffer
                // are valid, so only those are written.
                while (file_fis.read(buffer).also { length = it } != -1) {
                    ds.write(buffer, 0, length)
                    //循环刷新
                    currentLength += length.toLong()
                    upLoadFileListener?.let {
                        // Fraction of the file sent, with values under 0.01 raised to 0.01: after
                        // 5 of 1000 bytes the listener sees 0.01 rather than 0.005.
                        var progress = currentLength / size.toDouble()
                        if (progress < 0.01) {
                            progress = 0.01
                        }
                        withContext(Dispatchers.Main) {
                            it.progress(0, progress, progress)//当前进度和整体进度一样
                        }
                    }
                }
                file_fis.close()
                // A CRLF ends the file part, and the closing delimiter is the boundary with two
                // trailing dashes, which marks that no more parts follow.
                ds.write("\r\n".toByteArray(Charsets.UTF_8))
                //写入尾部分割线
                val end_data = "$PREFIX$boundary$PREFIX$LINE_END"
                ds.write(end_data.toByteArray(Charsets.UTF_8))
                ds.flush()
                // Reading responseCode completes the request and waits for the server's status.
                val responseCode = con.responseCode //从服务器获取响应码
                Log.e("upload file","response code:$responseCode")
                if (responseCode == 200) {
                    val inputStream = con.inputStream
                    val bufferedReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                    val sb = StringBuilder()
                    while (true) {
                        val temp = bufferedReader.readLine()
                        if (temp == null) {
                            break
                        } else {
                            sb.append(temp)
                        }
                    }
                    bufferedReader.close()
                    upLoadFileListener.let { listener ->
                        val pathList = ArrayList<String>()
                        var path = ""
                        // A reply that is not a JSON object throws here and is reported through
                        // failed by the catch block. When data or data.url is absent, the list
                        // still holds one empty string.
                        val fileJsonObject = JSONObject(sb.toString())
                        if (fileJsonObject.has("data")) {
                            val dataJsonObject= fileJsonObject.getJSONObject("data")
                            if (dataJsonObject.has("url")){
                                path= dataJsonObject.getString("url")
                            }
                        }
                        pathList.add(path)
                        withContext(Dispatchers.Main) {
                            listener?.success(pathList)
                        }
                    }
                }else{
                    // Any status other than 200 is reported as a failure without reading the body.
                    upLoadFileListener?.let { listener->
                        withContext(Dispatchers.Main) {
                            listener.failed("upload failed")
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                upLoadFileListener?.let { listener->
                    withContext(Dispatchers.Main) {
                        listener.failed(e.localizedMessage)
                    }
                }
            } finally {
                // Closing here covers the error paths; on success the stream was already closed
                // above.
                fis?.close()
                conn?.disconnect()
            }
        }

    }

    /**
     * 上传多个文件
     * @param url_ String
     * @param files List<File>?
     * @param upLoadFileListener UpLoadFileListener?
     */
    fun uploadFiles(
        url_: String,
        files: List<File>?, upLoadFileListener: UpLoadFileListener?
    ) {
        // Set to false when any file in the list is missing, so the batch is rejected before any
        // request is sent.
        var canUpload = true
        // A null or empty list is reported as a failure posted to the main thread, the same way
        // later failures are delivered.
        if (null == files || files.isNullOrEmpty()) {
            Log.e("upload file","文件不存在")
            upLoadFileListener?.let {
                Handler(Looper.getMainLooper()).post {
                    it.failed("upload failed,文件不存在")
                }
            }
            return
        }
        //计算总长度
        totalLength = 0L
        currentLength = 0L
        // Sums the file sizes up front so overall progress has a fixed denominator; files of 1000
        // and 3000 bytes give totalLength 4000.
        for (file in files) {
            if (!file.exists()) {
                canUpload = false
                break
            } else {
                totalLength += file.length()
            }
        }
        if (!canUpload) {
            Log.e("upload file","文件不存在")
            upLoadFileListener?.let {
                Handler(Looper.getMainLooper()).post {
                    it.failed("upload failed,文件不存在")
                }
            }
            return
        }
        // Collects one returned path per file, in list order, and is handed to success after the
        // last file.
        val result = ArrayList<String>()
        // The whole batch runs on one pooled thread, uploading files strictly one after another.
        // Progress callbacks arrive on this worker thread, while success and failed are posted to
        // the main looper.
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            for (i in files.indices ) {
                currentFileIndex = i
                // A fresh boundary is made for each request, since each file goes in its own
                // connection.
                val boundary = UUID.randomUUID().toString()
                val file = files[i]
                val fileName = file.name

                var conn: HttpURLConnection? = null
                var fis: FileInputStream? = null
                try {
                    val PREFIX = "--"
                    val LINE_END = "\r\n"
                    val CONTENT_TYPE = "multipart/form-data" //内容类型
                    val serverUrl = URL(url_)
                    val con = (serverUrl.openConnection() as HttpURLConnection).also { conn = it }
                    con.readTimeout = 3600 * 1000
                    con.connectTimeout = 3600 * 1000
                    con.doInput = true
                    con.doOutput = true
                    con.useCaches = false
                    con.setChunkedStreamingMode(0)
                    con.requestMethod = "POST"
                    con.setRequestProperty("Charset", "utf-8")
                    con.setRequestProperty("connection", "keep-alive")
                    con.setRequestProperty("appid", "YOUR_APP_ID")
                    con.setRequestProperty(
                        "Content-Type",
                        "$CONTENT_TYPE;boundary=$boundary"
                    )
                    val ds = DataOutputStream(con.outputStream)

                    val fileSB = StringBuilder()
                    fileSB.append(PREFIX).append(boundary).append(LINE_END)
                        .append("Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"" + LINE_END)
                        .append(
                            "Content-Type: " + "application/octet-stream" + "; charset=" + "utf-8" + LINE_END
                        ).append(LINE_END)
                    ds.write(fileSB.toString().toByteArray())
                    val file_fis = FileInputStream(file).also { fis = it }
                    // Here the total comes from file.length(), the size on disk.
                    val size = file.length()
                    val buffer = ByteArray(1024) //一次最多読取1k bytes数据
                    var length = 0      //一次读取的数据长度
                    // This local counter shadows the object field of the same name, which is why
                    // the batch-wide count below is written with the object prefix.
                    var currentLength = 0L //当前长度,用于算当前进度
                    while (file_fis.read(buffer).also { length = it } != -1) {
                        ds.write(buffer, 0, length)
                        //循环刷新
                        currentLength += length.toLong()
                        // The batch-wide count is not reset between files, so it keeps growing
                        // until the last file ends.
                        FileDownload2Utils.currentLength += length.toLong()
                        upLoadFileListener?.let {
                            // Per-file share: with files of 1000 and 3000 bytes, after 500 bytes
                            // of the second file this is 500 / 3000 ≈ 0.167.
                            var progress = currentLength / size.toDouble()
                            if (progress < 0.01) {
                                progress = 0.01
                            }
                            // This is the share of all files. In the same example it is (1000 +
                            // 500) / 4000 = 0.375.
                            var progress2 = FileDownload2Utils.currentLength/totalLength.toDouble()
                            if (progress2 < 0.01) {
                                progress2 = 0.01
                            }
                            // Index i tells the listener which file the first fraction refers to.
                            it.progress(i, progress,progress2)
                        }
                    }
                    file_fis.close()
                    ds.write("\r\n".toByteArray(Charsets.UTF_8))
                    //写入尾部分割线
                    val end_data = "$PREFIX$boundary$PREFIX$LINE_END"
                    ds.write(end_data.toByteArray(Charsets.UTF_8))
                    ds.flush()
                    val responseCode = con.responseCode //从服务器获取响应码
                    Log.e("upload file","response code:$responseCode")
                    if (responseCode == 200) {
                        val inputStream = con.inputStream
                        val bufferedReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                        val sb = StringBuilder()
                        while (true) {
                            val temp = bufferedReader.readLine()
                            if (temp == null) {
                                break
                            } else {
                                sb.append(temp)
                            }
                        }
                        bufferedReader.close()
                        // This reply is read from data.filePath, not the data.url used by
                        // uploadFile; a missing field puts an empty string in the result.
                        val fileJsonObject = JSONObject(sb.toString())
                        var path = ""
                        if (fileJsonObject.has("data")) {
                            val dataJsonObject= fileJsonObject.getJSONObject("data")
                            if (dataJsonObject.has("filePath")){
                                path= dataJsonObject.getString("filePath")
                            }
                        }
                        // Paths are added in file order. A success callback fires only after the
                        // last file; a failure of any file ends the batch.
                        if (upLoadFileListener != null ) {
                            result.add(path)
                            if (i == files.size-1) {//完成
                                Handler(Looper.getMainLooper()).post {
                                    upLoadFileListener.success(result)
                                }
                            }
                        }
                    }else{
                        // A non-200 reply for any file ends the batch and is reported as a failure.
                        upLoadFileListener?.let { listener ->
                            Handler(Looper.getMainLooper()).post {
                                listener.failed("upload failed")
                            }
                        }
                        // Returning from execute stops the loop, so later files in the list are
                        // never sent.
                        return@execute
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    upLoadFileListener?.let { listener ->
                        Handler(Looper.getMainLooper()).post {
                            listener.failed(e.localizedMessage)
                        }
                    }
                    // An exception also stops the batch; paths of files already uploaded are not
                    // delivered, because success fires only after the last file.
                    return@execute
                } finally {
                    // Runs before the early return takes effect, so each connection is released
                    // even when the batch stops.
                    fis?.close()
                    conn?.disconnect()
                }
            }
        }
    }
    /**
     * Downloads url into downFile and returns the Job so the caller can cancel it. The listener
     * receives the fraction of bytes received, 1.0 at the end when the size is unknown, or -1.0 on
     * failure or cancellation.
     */
    fun downFileHttpUrlConnection(
        url: String?,
        downFile: File,
        listener: DownloadUrlProgressListener? = null
    ): Job {
        return GlobalScope.launch {
            // GlobalScope.launch starts on the default dispatcher; this moves the whole transfer
            // to the IO pool, and each progress update switches to Main separately.
            withContext(Dispatchers.IO) {
                var conn: HttpURLConnection? = null
                var fos: FileOutputStream? = null
                try {
                    val httpURLConnection = (URL(url).openConnection() as HttpURLConnection).also { conn = it }
                    httpURLConnection.useCaches = false
                    httpURLConnection.requestMethod = "GET"
                    httpURLConnection.setRequestProperty("Content-Type", "application/octet-stream")
                    httpURLConnection.setRequestProperty("Connection", "Keep-Alive")
                    httpURLConnection.setRequestProperty("Charset", "UTF-8")
                    // Reading responseCode sends the GET. Any status other than 200 is reported as
                    // -1.0 from the IO thread, and nothing is written.
                    if (httpURLConnection.responseCode != HttpURLConnection.HTTP_OK) {
                        listener?.success(-1.0, downFile)
                    } else {
                        //先创建文件夹
                        if (!downFile.exists() && !downFile.parentFile.exists()) {
                            val result = downFile.parentFile.mkdirs()
                            Log.e("下载","创建文件夹${downFile.parentFile}：$result")
                            if (!result) {
                                listener?.success(-1.0, downFile)
                                return@withContext
                            }
                        }
                        MyLogUtils.debug("下载","---创建文件夹" + downFile.parentFile)
                        val fileOutputStream = FileOutputStream(downFile).also { fos = it }
                        var bytesWritten = 0
                        // contentLength is -1 when the server sends no length, which changes
                        // progress reporting to a single 1.0 at the end.
                        val contentLength = httpURLConnection.contentLength
                        var len = 0
                        val buffer = ByteArray(1024)
                        val inputStream = httpURLConnection.inputStream
                        while (true) {
                            len = inputStream.read(buffer)
                            if (len != -1) {
                                // isActive turns false once the returned Job is cancelled; the
                                // loop then reports -1.0, removes the partial file and stops.
                                if (isActive) {
                                    fileOutputStream.write(buffer, 0, len)
                                    bytesWritten += len
                                    // Each chunk triggers a main-thread callback; after 512 of
                                    // 2048 bytes the listener gets 0.25.
                                    if (contentLength > 0) withContext(Dispatchers.Main) {
                                        listener?.success(
                                            bytesWritten * 1.0 / contentLength,
                                            downFile
                                        )
                                        Log.e("下载","当前进度：${bytesWritten * 1.0 / contentLength} ")
                                    }
                                } else {
                                    listener?.success(-1.0, downFile)
                                    downFile.delete()
                                    break
                                }
                            } else {
                                // With a known length, the last chunk already reported
                                // bytesWritten / contentLength, so 1.0 is sent here only for
                                // unknown lengths.
                                if (contentLength <= 0) {
                                    withContext(Dispatchers.Main) {
                                        listener?.success(1.0, downFile)
                                    }
                                }
                                break
                            }
                        }
                        // On the normal path the streams are flushed and closed here; the finally
                        // block closes again on every path, including errors.
                        httpURLConnection.disconnect()
                        fileOutputStream.flush()
                        inputStream.close()
                        fileOutputStream.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The failure is reported with -1.0 on the IO thread. Cancellation can also
                    // surface here as a CancellationException thrown by withContext, and then the
                    // partial file is deleted.
                    listener?.success(-1.0, downFile)
                    if (e is CancellationException) downFile.delete()
                } finally {
                    fos?.close()
                    conn?.disconnect()
                }
            }
        }
    }

    /**
     * One callback carries every outcome: a value from 0 to 1 is progress, and -1.0 means the
     * download failed or was cancelled.
     */
    interface DownloadUrlProgressListener {
        fun success(progress: Double, file: File)
    }



}
