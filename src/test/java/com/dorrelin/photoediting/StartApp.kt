package com.dorrelin.photoediting

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The device's part: starts the app as Android would and prints its screen. Not run by `mvn test`. */
@RunWith(RobolectricTestRunner::class)
class StartApp {

  @Test
  fun start() {
    val activity = Robolectric.buildActivity(EditImageActivity::class.java).setup().get()
    val photo: ImageView = activity.findViewById(R.id.imgPhoto)
    val rvTools: RecyclerView = activity.findViewById(R.id.rvTools)
    // Only laid-out children are read, so rows that don't fit on screen are not printed.
    val rows = (0 until rvTools.childCount).map { rvTools.getChildAt(it) }
    awaitImages { photo.drawable != null && rows.all { it.findViewById<ImageView>(R.id.imgToolIcon).drawable != null } }
    println("Start image set: ${photo.drawable != null}")
    for (row in rows) {
      val label: TextView = row.findViewById(R.id.txtTool)
      val icon: ImageView = row.findViewById(R.id.imgToolIcon)
      // The colour prints as ARGB hex, for example #FF000000 for black.
      println("Tool row %-8s text colour #%08X, icon set: %s".format(label.text, label.currentTextColor, icon.drawable != null))
    }
  }
}

/** Glide loads on its own threads and posts each result to the main looper: run it until done. */
fun awaitImages(done: () -> Boolean) {
  // At most 100 rounds of about 50 ms, roughly five seconds. On timeout it returns without
  // failing, so callers check the result themselves.
  repeat(100) {
    shadowOf(Looper.getMainLooper()).idle()
    if (done()) return
    Thread.sleep(50)
  }
}
