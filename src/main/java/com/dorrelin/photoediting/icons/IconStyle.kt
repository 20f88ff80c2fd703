package com.dorrelin.photoediting.icons

import com.dorrelin.photoediting.R

/** A set of menu icons: their asset folder and the row labels' colour resource. */
sealed class IconStyle(val folder: String, val textColor: Int)

/**
 * textColor is a colour resource id, not an ARGB value, so resolve it before use. folder is the
 * lowercase asset directory.
 */
object Cartoon : IconStyle("cartoon", R.color.black)
object DottedBlack : IconStyle("dottedblack", R.color.black)
object DottedWhite : IconStyle("dottedwhite", R.color.white)
object IosBlack : IconStyle("iosblack", R.color.black)
object IosWhite : IconStyle("ioswhite", R.color.white)
