/*
 * Loads editor configuration from the settings.json asset once at construction, parsing it with
 * Gson into a SettingsDTO that every query reads. Sticker categories come from the custom albums,
 * with their paths turned into Android asset URIs, plus a built-in remote category when the config
 * asks for one or no local category exists. It also builds the start image URI and maps the menu
 * layout name to an IconStyle.
 */
package com.dorrelin.photoediting.settings

import android.content.Context
import android.content.res.AssetManager
import android.util.Log
import com.dorrelin.photoediting.entity.Category
import com.dorrelin.photoediting.entity.Sticker
import com.dorrelin.photoediting.icons.Cartoon
import com.dorrelin.photoediting.icons.DottedBlack
import com.dorrelin.photoediting.icons.DottedWhite
import com.dorrelin.photoediting.icons.IconStyle
import com.dorrelin.photoediting.icons.IosBlack
import com.dorrelin.photoediting.icons.IosWhite
import com.google.gson.Gson
import java.io.InputStream

class SettingsManager(context: Context) {

  /**
   * Initialised before defaultStickers in declaration order, which works because getSettings reads
   * only the asset and never that list.
   */
  private var settingsDTO: SettingsDTO = getSettings(context)

  private val defaultStickers = listOf(
    "https://cdn-icons-png.flaticon.com/256/4392/4392455.png", "https://cdn-icons-png.flaticon.com/256/4392/4392459.png",
    "https://cdn-icons-png.flaticon.com/256/4392/4392462.png", "https://cdn-icons-png.flaticon.com/256/4392/4392465.png",
    "https://cdn-icons-png.flaticon.com/256/4392/4392467.png", "https://cdn-icons-png.flaticon.com/256/4392/4392469.png",
    "https://cdn-icons-png.flaticon.com/256/4392/4392471.png", "https://cdn-icons-png.flaticon.com/256/4392/4392522.png",
  )

  private fun getSettings(context: Context): SettingsDTO {
    val json = getJsonFromAssets(context.assets)
    return Gson().fromJson(json, SettingsDTO::class.java)
  }

  /**
   * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8. On any
   * exception it logs and returns the text ERROR instead of throwing.
   */
  private fun getJsonFromAssets(assetManager: AssetManager): String {
    return try {
      val inputStream: InputStream = assetManager.open("settings.json")
      val size = inputStream.available()
      val buffer = ByteArray(size)
      inputStream.read(buffer)
      inputStream.close()
      String(buffer, Charsets.UTF_8)
    } catch (ex: Exception) {
      ex.printStackTrace()
      Log.e("Settings config", "settings.json is not found")
      "ERROR"
    }
  }

  /**
   * Custom albums are used only when the first album has stickers, and then every album becomes a
   * category. The default category is appended when defaultStickers is true or nothing was added,
   * so the result is never empty. For example, defaultStickers false with an empty first album
   * still yields the one default category.
   */
  fun getCategoryList(): List<Category> {
    val list:MutableList<Category> =
      if (!settingsDTO.customStickerAlbums.firstOrNull()?.stickerAlbum.isNullOrEmpty()) {
        getLocalCategoryList()
      } else {
        mutableListOf<Category>()
      }

    if (settingsDTO.defaultStickers || list.size == 0) {
      list.add(getDefaultCategory())
    }

    return list
  }

  private fun getLocalCategoryList(): MutableList<Category> {
    return settingsDTO.customStickerAlbums.map {
      Category(
        // Without an explicit icon, the first non-empty sticker thumb is used
        "file:///android_asset/" + ( if (it.stickerIcon.isNullOrEmpty()) (it.stickerAlbum.firstOrNull { it.thumb != "" }?.thumb ?: "") else it.stickerIcon ),
        it.stickerAlbum.map {
          Sticker(
            "file:///android_asset/" + it.path,
            "file:///android_asset/" + it.thumb
          )
        }
      )
    }.toMutableList()
  }

  /**
   * True when default stickers are enabled or some album holds a sticker whose thumb and path are
   * both non-empty.
   */
  fun isStickersAvailable(): Boolean {
    if (settingsDTO.defaultStickers) {
      return true
    }

    return settingsDTO.customStickerAlbums.any { album ->
      album.stickerAlbum.any { it.thumb != "" && it.path != "" }
    }
  }

  private fun getDefaultCategory(): Category {
    return Category(
      "https://cdn-icons-png.flaticon.com/256/4392/4392452.png",
      defaultStickers.map { Sticker(it, it) }
    )
  }

  fun getStartImagePath(): String = "file:///android_asset/" + settingsDTO.startImage

  /**
   * Matching ignores case, so DottedBlack selects DottedBlack, and any unrecognised name falls
   * back to Cartoon.
   */
  fun getIconStyle(): IconStyle {
    return when(settingsDTO.buttonsIcons.menuLayout.lowercase()) {
      "dottedblack" -> DottedBlack
      "dottedwhite" -> DottedWhite
      "cartoon" -> Cartoon
      "iosblack" -> IosBlack
      "ioswhite" -> IosWhite
      else -> Cartoon
    }
  }

}
