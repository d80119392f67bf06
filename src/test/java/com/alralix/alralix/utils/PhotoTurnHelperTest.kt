/*
 * Checks that PhotoTurnHelper copes with a camera Uri it cannot read. A file Uri in the cache
 * folder, never written, must still give a non-null result from both the turning call and the
 * turn-and-save call, when the latter is passed null.
 */
package com.alralix.alralix.utils

import android.net.Uri
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoTurnHelperTest {
    @Test
    fun cameraPhotoWhoseExifCannotBeReadComesBackAsDecoded() {
        val context = RuntimeEnvironment.getApplication()
        // No file is created at this path, so nothing can be read from it.
        val unreadable = Uri.fromFile(File(context.cacheDir, "missing.jpg"))
        assertNotNull(PhotoTurnHelper.turnCameraImageBitmap(unreadable, context))
        assertNotNull(PhotoTurnHelper.turnAndSaveCameraImageBitmap(unreadable, null, context))
    }
}
