/*
 * Draws the activity's decor view into an ARGB_8888 bitmap of the same size and writes it as a PNG
 * under target/screenshots, relative to the working directory, creating the folder when it is
 * missing. The view must already be laid out, since a zero width or height makes bitmap creation
 * fail.
 */
package com.renvivio.alfaseeh

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File

/** Draws the activity's window into target/screenshots/[name].png (needs GraphicsMode NATIVE). */
fun saveScreenshot(activity: Activity, name: String): File {
    val view = activity.window.decorView
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    val file = File("target/screenshots/$name.png")
    file.parentFile!!.mkdirs()
    // The quality argument has no effect on PNG, which is lossless.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}
