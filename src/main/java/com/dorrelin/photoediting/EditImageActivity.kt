/*
 * Shows the configured start image above a horizontal menu of editing tools, and names a tapped
 * tool in a toast. All three settings it needs (image path, icon style, sticker availability) come
 * from one SettingsManager built in onCreate. The adapter is handed this activity as its listener,
 * so each row tap calls onToolSelected.
 */
package com.dorrelin.photoediting

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorrelin.photoediting.icons.IconsPathManager
import com.dorrelin.photoediting.settings.SettingsManager
import com.dorrelin.photoediting.tools.EditingToolsAdapter
import com.dorrelin.photoediting.tools.ToolType

/**
 * The start image above the tools menu. The editors behind the tools are not part of this code.
 */
class EditImageActivity : Activity(), EditingToolsAdapter.OnItemSelected {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_edit_image)
    val settingsManager = SettingsManager(this)
    // Glide loads the image off the main thread and sets it on imgPhoto later, so the view can
    // still be empty when onCreate returns.
    Glide.with(this).load(settingsManager.getStartImagePath()).into(findViewById<ImageView>(R.id.imgPhoto))
    val rvTools: RecyclerView = findViewById(R.id.rvTools)
    rvTools.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    // When the sticker flag is false, the adapter lists one row fewer: 5 instead of 6, with no
    // Sticker row.
    rvTools.adapter = EditingToolsAdapter(
      this, IconsPathManager(settingsManager.getIconStyle()), settingsManager.isStickersAvailable()
    )
  }

  override fun onToolSelected(toolType: ToolType) {
    // This is the enum constant's name, such as "TEXT", not the row label "Text".
    Toast.makeText(this, toolType.name, Toast.LENGTH_SHORT).show()
  }
}
