package com.dorrelin.photoediting.icons

import com.dorrelin.photoediting.tools.ToolType

/** Icons are assets, a folder per style and a file per tool type: icons/cartoon/text.png. */
class IconsPathManager(private val iconStyle: IconStyle) {

  val iconTextColor: Int = iconStyle.textColor

  /**
   * Tool names are lowercased, so ToolType.EMOJI maps to icons/<folder>/emoji.png.
   */
  fun getIconPath(toolType: ToolType): String =
    "file:///android_asset/icons/${iconStyle.folder}/${toolType.name.lowercase()}.png"
}
