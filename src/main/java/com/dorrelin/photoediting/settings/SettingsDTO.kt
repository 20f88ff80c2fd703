package com.dorrelin.photoediting.settings

/** settings.json as Gson fills it: each field carries its JSON key. */
class SettingsDTO(
  val startImage: String,
  val defaultStickers: Boolean,
  val customStickerAlbums: List<StickerAlbumDTO>,
  val buttonsIcons: ButtonsIconsDTO
)

/**
 * stickerIcon may be null or empty. The first non-empty sticker thumb then stands in as the album
 * icon.
 */
class StickerAlbumDTO(val stickerIcon: String?, val stickerAlbum: List<StickerDTO>)

class StickerDTO(val path: String, val thumb: String)

/**
 * menuLayout names an IconStyle, matched ignoring case, with Cartoon for unknown names.
 */
class ButtonsIconsDTO(val menuLayout: String)
