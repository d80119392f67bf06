/*
 * Keeps a 32-bit copy of the loaded photo and derives erased versions of it by flood fill, leaving
 * the copy itself unchanged. init must run first. magicEraseAll then fills listBitmap with eleven
 * previews, while magicEraseBitmap replaces the shown picture using magicThreshold. invalidateView
 * redraws, and save writes whichever picture is shown at that moment.
 */
package com.alralix.alralix.activity.removerBackground

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import java.io.File
import java.io.FileOutputStream
import kotlin.math.abs

/**
 * Shows the photo of the background remover and erases its background: the pixels connected to
 * the picture's border whose colour lies within magicThreshold (0..100) of the border colour
 * become transparent.
 */
class HoverView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var viewWidth = 0
    var viewHeight = 0
    var bmWidth = 0
    var bmHeight = 0
    var magicThreshold = 0

    /** The previews for thresholds 0, 10, .. 100, filled by magicEraseAll. */
    val listBitmap = ArrayList<Bitmap>()

    private var mode = 0
    private var original: Bitmap? = null
    private var current: Bitmap? = null

    /**
     * A null bitmap leaves both pictures null, so the erase methods do nothing and save returns
     * null. Until an erase runs, the shown picture is the unchanged copy.
     */
    fun init(bitmap: Bitmap?, bmWidth: Int, bmHeight: Int) {
        this.bmWidth = bmWidth
        this.bmHeight = bmHeight
        original = bitmap?.copy(Bitmap.Config.ARGB_8888, false)
        current = original
    }

    /** 2 is the automatic ("magic") erase, the only mode the remover uses. */
    fun switchMode(mode: Int) {
        this.mode = mode
    }

    fun magicEraseAll() {
        val source = original ?: return
        // Index i holds threshold i * 10. All eleven are built before the list is cleared, so a
        // failure while building leaves the old previews in place.
        val previews = (0..10).map { erase(source, it * 10) }
        listBitmap.clear()
        listBitmap.addAll(previews)
    }

    fun magicEraseBitmap() {
        original?.let { current = erase(it, magicThreshold) }
    }

    fun invalidateView() {
        invalidate()
    }

    /** Writes the shown picture as a PNG into the app's files and returns its absolute path. */
    fun save(): String? {
        val bitmap = current ?: return null
        val file = File(context.filesDir, "clothes_${System.currentTimeMillis()}.png")
        // PNG keeps the transparent pixels, and the quality value 100 has no effect on PNG output.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        current?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    private fun erase(source: Bitmap, threshold: Int): Bitmap {
        val w = source.width
        val h = source.height
        val pixels = IntArray(w * h)
        source.getPixels(pixels, 0, w, 0, 0, w, h)
        // The top-left pixel stands for the border colour, so the bitmap must hold at least one
        // pixel.
        val border = pixels[0]
        // Maps 0..100 to a per-channel distance of 0..255 by integer division: threshold 50 gives
        // 12750 / 100 = 127.
        val limit = threshold * 255 / 100
        val done = BooleanArray(w * h)
        val stack = ArrayDeque<Int>()
        for (x in 0 until w) {
            stack.add(x)
            stack.add((h - 1) * w + x)
        }
        for (y in 0 until h) {
            stack.add(y * w)
            stack.add(y * w + w - 1)
        }
        while (stack.isNotEmpty()) {
            val p = stack.removeLast()
            // A pixel may be pushed several times: corners twice, and other pixels once for each
            // erased neighbour. done skips the repeats, and a pixel too far from the border colour
            // ends the fill there.
            if (done[p] || !near(pixels[p], border, limit)) continue
            done[p] = true
            pixels[p] = Color.TRANSPARENT
            val x = p % w
            if (x > 0) stack.add(p - 1)
            if (x < w - 1) stack.add(p + 1)
            if (p >= w) stack.add(p - w)
            if (p < w * (h - 1)) stack.add(p + w)
        }
        val result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, w, 0, 0, w, h)
        return result
    }

    private fun near(a: Int, b: Int, limit: Int): Boolean =
        abs(Color.red(a) - Color.red(b)) <= limit && abs(Color.green(a) - Color.green(b)) <= limit &&
                abs(Color.blue(a) - Color.blue(b)) <= limit
}
