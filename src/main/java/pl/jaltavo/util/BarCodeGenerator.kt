/*
 * Renders a 13-digit code as a barcode image off the main thread and shows it in an ImageView.
 * CodeRendererTask runs generateEAN13Image in the background, which encodes the code into a ZXing
 * bit matrix and copies it pixel by pixel into a bitmap, optionally turned on its side. The
 * drawable comes back on the main thread. Any encoding or drawing failure yields null, which
 * clears the view's image.
 */
package pl.jaltavo.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.AsyncTask
import android.widget.ImageView

import com.crashlytics.android.Crashlytics
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.EAN13Writer

import io.fabric.sdk.android.Fabric

import java.lang.ref.WeakReference

object BarCodeGenerator {

    private fun generateEAN13Image(
            context: Context,
            eanCode: String,
            rotated: Boolean
    ): BitmapDrawable? {

        val writer = EAN13Writer()

        try {
            // Asks for a 256 by 32 matrix; a code ZXing cannot encode throws here and is handled
            // in the catch below.
            val bitMatrix = writer.encode(eanCode, BarcodeFormat.EAN_13, 256, 32)
            val bitmap = if (rotated) createRotatedBitmap(bitMatrix) else createBitmap(bitMatrix)

            val drawable = BitmapDrawable(context.resources, bitmap)
            // Filtering and anti-aliasing are off so bar edges stay sharp when the image is
            // scaled.
            drawable.setFilterBitmap(false)
            drawable.setAntiAlias(false)
            return drawable

        } catch (e: Exception) {
            e.printStackTrace()
            if (Fabric.isInitialized()) {
                Crashlytics.logException(e)
            }
        }

        return null
    }


    private fun createRotatedBitmap(bitMatrix: BitMatrix): Bitmap {
        val width = bitMatrix.width
        val height = bitMatrix.height

        // Width and height are swapped and matrix pixel (x, y) is written at (y, x), so the bars
        // run horizontally.
        val bitmap = Bitmap.createBitmap(height, width, Bitmap.Config.RGB_565)

        for (y in 0 until height) {
            for (x in 0 until width) {
                bitmap.setPixel(y, x, if (bitMatrix.get(x, y)) -0x1000000 else -0x1)
            }
        }

        return bitmap
    }

    private fun createBitmap(bitMatrix: BitMatrix): Bitmap {
        val width = bitMatrix.width
        val height = bitMatrix.height

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

        for (x in 0 until width) {
            for (y in 0 until height) {
                bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) -0x1000000 else -0x1)
            }
        }

        return bitmap
    }

    class CodeRendererTask(private val code: String, imageView: ImageView, private val rotated: Boolean) :
            AsyncTask<Void, Void, BitmapDrawable>() {

        /**
         * Held weakly so a pending task does not keep a discarded view alive; once it is gone,
         * nothing is generated or set.
         */
        private val imageViewRef = WeakReference(imageView)

        override fun doInBackground(vararg voids: Void): BitmapDrawable? {
            val view = imageViewRef.get()
            return if (view != null) generateEAN13Image(view.context, code, rotated) else null
        }

        override fun onPostExecute(bitmapDrawable: BitmapDrawable?) {
            super.onPostExecute(bitmapDrawable)
            imageViewRef.get()?.setImageDrawable(bitmapDrawable)
        }
    }
}
