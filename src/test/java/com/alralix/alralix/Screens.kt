package com.alralix.alralix

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import com.alralix.alralix.activity.addItemPreload.AddItemPreload
import com.alralix.alralix.activity.removerBackground.RemoverBackgroundActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.alralix.alralix.ecosystem.PreferencesHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** What the tests play of the system: screens started from intents, permissions, the gallery. */
object Screens {
    /** PreferencesHelper keeps its SharedPreferences for the life of the process: start each test afresh. */
    fun resetPreferences() {
        for (name in listOf("instance", "preferences")) {
            PreferencesHelper::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    /** FileProvider keeps the folders of the first test that used it for the life of the process. */
    fun resetFileProvider() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until the condition holds, as work on other threads finishes. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): T {
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The screen the activity started last, started in turn. */
    fun <T : Activity> next(from: Activity): T = start(shadowOf(from).nextStartedActivity)

    /** The user answers the permission dialog the activity asked for last. */
    fun answerPermissions(activity: Activity, granted: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        if (shadowOf(activity).peekNextStartedActivity()?.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
            shadowOf(activity).nextStartedActivity
        }
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
    }

    /** Hands the caller the result that the finished screen set, as the system does. */
    fun returnResult(caller: Activity, finished: Activity) {
        val shadow = shadowOf(finished)
        shadowOf(caller).receiveResult(shadowOf(caller).nextStartedActivityForResult.intent, shadow.resultCode, shadow.resultIntent)
        idle()
    }

    /** The user leaves the screen and comes back to it. */
    fun reopen(activity: Activity) {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(activity)
        instrumentation.callActivityOnResume(activity)
        idle()
    }

    /** The user taps a toolbar's menu item. */
    fun menu(toolbar: Toolbar, id: Int) {
        check(toolbar.menu.performIdentifierAction(id, 0))
        idle()
    }

    /** Gallery tab: taps the first image; returns the background remover that opens on it. */
    fun pickFromGallery(preload: AddItemPreload): RemoverBackgroundActivity {
        clickItem(preload.findViewById(R.id.rvGallery), 0, R.id.imgGallery)
        return next(preload)
    }

    /** Waits for the erase previews, taps one, saves; returns the saved PNG's path. */
    fun removeBackground(remover: RemoverBackgroundActivity): String {
        val previews = remover.findViewById<LinearLayout>(R.id.contentSV)
        waitFor { previews.childCount == 11 }
        click(previews.getChildAt(3))
        click(remover.findViewById(R.id.btn_save_photo))
        check(remover.isFinishing)
        return remover.filesDir.listFiles()!!.filter { it.name.endsWith(".png") }.maxByOrNull { it.lastModified() }!!.absolutePath
    }

    fun click(view: View) {
        check(view.performClick() || view is CompoundButton) { "nothing handles the click" }
        idle()
    }

    fun clickItem(list: RecyclerView, position: Int, id: Int = 0) {
        layout(list)
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        click(if (id == 0) item else item.findViewById(id))
    }

    /** Of two rows, binds the one that hides this view to the other row, as a scrolled list reuses it: does the view show? */
    fun shownOnReuse(list: RecyclerView, id: Int): Boolean {
        layout(list)
        val holder = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!! }.single { it.itemView.findViewById<View>(id).visibility != View.VISIBLE }
        list.adapter!!.bindViewHolder(holder, 1 - holder.adapterPosition)
        return holder.itemView.findViewById<View>(id).visibility == View.VISIBLE
    }

    fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    fun visible(view: View?): Boolean = view != null && view.visibility == View.VISIBLE &&
            (view.parent !is ViewGroup || view.parent !is View || visible(view.parent as View))

    /** A photo as a camera makes it: a plain background with one shape in the middle. */
    fun photo(name: String): File {
        val bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawCircle(60f, 45f, 25f, Paint().apply { color = Color.BLUE })
        }
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** The system's MediaStore, holding the given images. */
    fun gallery(vararg images: File) {
        GalleryProvider.images = images.map { it.absolutePath }
        Robolectric.setupContentProvider(GalleryProvider::class.java, MediaStore.AUTHORITY)
    }

    class GalleryProvider : ContentProvider() {
        companion object {
            var images: List<String> = emptyList()
        }

        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
            val cursor = MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
            images.forEach { cursor.addRow(arrayOf(it, "Camera")) }
            return cursor
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }
}
