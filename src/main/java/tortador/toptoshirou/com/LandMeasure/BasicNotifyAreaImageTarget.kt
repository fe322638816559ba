/*
 * Receives a bitmap loaded by Glide, re-encodes it as JPEG into the shared BaseActivity.DataImage
 * byte array, then has Glide show those bytes in the image view of the listener's activity.
 */
package tortador.toptoshirou.com.LandMeasure

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

import tortador.toptoshirou.com.BaseActivity
import tortador.toptoshirou.com.R

import java.io.ByteArrayOutputStream

internal class BasicNotifyAreaImageTarget(private val outer: BasicNotifyAreaListener) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>) {
        val bos = ByteArrayOutputStream()
        // Quality 100 keeps the most detail; a null bitmap writes nothing, so DataImage becomes an
        // empty array.
        resource?.compress(Bitmap.CompressFormat.JPEG, 100, bos)
        BaseActivity.DataImage = bos.toByteArray()
        Glide.with(outer.activity).load(BaseActivity.DataImage).crossFade().into(outer.activity.findViewById<ImageView>(R.id.imageIV) as ImageView)
    }

    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {

    }
}
