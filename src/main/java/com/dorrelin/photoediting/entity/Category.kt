/*
 * A sticker category: its tab icon path and its stickers.
 */
package com.dorrelin.photoediting.entity

data class Category(val icon: String, val stickers: List<Sticker>)
