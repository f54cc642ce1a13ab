/*
 * Image engine for a picture-selector library. Each load method sets center-crop scaling on the
 * target view, then passes the URL and view to setNetHead.
 */
package com.cyrelix.tcm.utils

import android.content.Context
import android.widget.ImageView
import com.luck.picture.lib.engine.ImageEngine

class GlideEngine1 : ImageEngine {
    override fun loadImage(context: Context?, url: String, imageView: ImageView) {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        setNetHead(url, imageView)
    }

    /**
     * maxWidth and maxHeight are ignored, so this overload loads the same way as the others.
     */
    override fun loadImage(context: Context?, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        setNetHead(url, imageView)
    }

    override fun loadAlbumCover(context: Context?, url: String, imageView: ImageView) {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        setNetHead(url, imageView)
    }

    override fun loadGridImage(context: Context?, url: String, imageView: ImageView) {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        setNetHead(url, imageView)
    }

    /**
     * Pause and resume are empty, so calls to them from the library have no effect.
     */
    override fun pauseRequests(context: Context?) {
    }

    override fun resumeRequests(context: Context?) {
    }
}
