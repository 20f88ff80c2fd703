package com.dorrelin.photoediting.entity

/**
 * One sticker: its image path and its thumbnail path.
 */
data class Sticker(val path: String, val thumb: String)
