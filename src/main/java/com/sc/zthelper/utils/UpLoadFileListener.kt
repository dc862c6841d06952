/*
 * Callbacks for uploads: per-file and overall progress, string results on success, or an error
 * message.
 */
package com.sc.zthelper.utils

import java.util.ArrayList

interface UpLoadFileListener {
    fun progress(currentUploadFilePosition: Int, currentFileProgress: Double, progress: Double)
    fun success(response: ArrayList<String>)
    fun failed(errorMsg: String)
}
