/*
 * Starts EditImageActivity under Robolectric and checks the tools menu: row labels, colours and
 * icons, taps, and the optional About and Disable-ads rows. Rows are read back through row(), and
 * taps through the toast they raise.
 */
package com.dorrelin.photoediting

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrelin.photoediting.icons.Cartoon
import com.dorrelin.photoediting.icons.IconsPathManager
import com.dorrelin.photoediting.tools.EditingToolsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EditImageActivityTest {

  /**
   * JUnit makes a new test instance for each test, so each test gets a fresh activity that setup()
   * has driven through onCreate.
   */
  private val activity = Robolectric.buildActivity(EditImageActivity::class.java).setup().get()
  private val rvTools: RecyclerView = activity.findViewById(R.id.rvTools)

  /** The row at that position, scrolled into view: the screen lays out only the rows that fit. */
  private fun row(position: Int): View {
    rvTools.scrollToPosition(position)
    // Running the main looper lets the layout pass after the scroll bind the row.
    shadowOf(Looper.getMainLooper()).idle()
    return rvTools.findViewHolderForAdapterPosition(position)!!.itemView
  }

  private fun tap(position: Int): String {
    row(position).performClick()
    return ShadowToast.getTextOfLatestToast()
  }

  @Test
  fun menuShowsTheToolsInTheConfiguredStyleAndNamesATappedOne() {
    val rows = (0 until rvTools.adapter!!.itemCount).map { row(it) }
    val labels = rows.map { it.findViewById<TextView>(R.id.txtTool) }
    val icons = rows.map { it.findViewById<ImageView>(R.id.imgToolIcon) }
    awaitImages { icons.all { it.drawable != null } }
    assertEquals(listOf("Brush", "Text", "Eraser", "Filter", "Emoji", "Sticker"), labels.map { it.text.toString() })
    assertTrue(labels.all { it.currentTextColor == Color.BLACK })
    assertTrue(icons.all { it.drawable != null })
    // Row 1 is Text, and the toast shows its enum name in upper case.
    assertEquals("TEXT", tap(1))
  }

  @Test
  fun aboutAndDisableAdsAreAddedOnceAndTapsFollowTheRows() {
    val adapter = rvTools.adapter as EditingToolsAdapter
    adapter.addAboutButton()
    adapter.addDisableAdButton()
    adapter.addAboutButton()
    adapter.addDisableAdButton()
    // The menu starts with 6 rows, and each button is added twice, yet only 2 rows are added, so a
    // repeated add is ignored.
    assertEquals(8, adapter.itemCount)
    assertEquals("DISABLE_AD", tap(7))
    adapter.removeAboutButton()
    adapter.removeAboutButton()
    // The second removal changes nothing, and the Disable-ads row moves up from 7 to 6.
    assertEquals(7, adapter.itemCount)
    assertEquals("DISABLE_AD", tap(6))
    adapter.removeDisableAdsButton()
    // A new adapter built without stickers has 5 rows, one fewer than this menu's 6.
    assertEquals(listOf(6, 5), listOf(adapter.itemCount, EditingToolsAdapter(activity, IconsPathManager(Cartoon), false).itemCount))
    assertEquals("STICKER", tap(5))
  }
}
