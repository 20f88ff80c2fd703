/*
 * Builds settings.json text with small JSON helpers and serves it through a mocked Context's
 * assets, then checks what SettingsManager derives from it: asset paths, sticker categories,
 * sticker availability and icon style.
 */
package com.dorrelin.photoediting.settings

import android.content.Context
import com.dorrelin.photoediting.entity.Sticker
import com.dorrelin.photoediting.icons.Cartoon
import com.dorrelin.photoediting.icons.DottedBlack
import com.dorrelin.photoediting.icons.DottedWhite
import com.dorrelin.photoediting.icons.IosBlack
import com.dorrelin.photoediting.icons.IosWhite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.RETURNS_DEEP_STUBS
import org.mockito.Mockito.`when`
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsManagerTest {

  /**
   * Every asset path that SettingsManager returns starts with this prefix.
   */
  private val prefix = "file:///android_asset/"

  /** Reads a settings.json with these albums from a mocked Context's assets. */
  private fun settings(vararg albums: String, defaultStickers: Boolean = false, menuLayout: String = "Cartoon"): SettingsManager {
    // The albums are joined with ", " into the JSON array.
    val json = """{"startImage": "photos/start.png", "defaultStickers": $defaultStickers,
      "customStickerAlbums": [${albums.joinToString()}], "buttonsIcons": {"menuLayout": "$menuLayout"}}"""
    // Deep stubs let context.assets.open be stubbed without a separate AssetManager mock.
    val context = mock(Context::class.java, RETURNS_DEEP_STUBS)
    // The stream can be read only once, so each settings() call builds a new mock.
    `when`(context.assets.open("settings.json")).thenReturn(json.byteInputStream())
    return SettingsManager(context)
  }

  private fun album(icon: String, vararg stickers: String) =
    """{"stickerIcon": "$icon", "stickerAlbum": [${stickers.joinToString()}]}"""

  private fun sticker(path: String, thumb: String) = """{"path": "$path", "thumb": "$thumb"}"""

  private val custom = album("a/icon.png", sticker("a/1.png", "a/1t.png"))

  @Test
  fun customAlbumsAndStartImageAreAssetsWithTheAlbumIconFallingBackToTheFirstThumb() {
    assertEquals(prefix + "photos/start.png", settings(custom).getStartImagePath())
    val categories = settings(
      custom, album("", sticker("b/1.png", ""), sticker("b/2.png", "b/2t.png")), album("", sticker("c/1.png", ""))
    ).getCategoryList()
    // Album b has no icon, and its first thumb is empty, so it takes "b/2t.png". Album c has only
    // an empty thumb, so its icon is the bare prefix.
    assertEquals(listOf(prefix + "a/icon.png", prefix + "b/2t.png", prefix), categories.map { it.icon })
    assertEquals(listOf(Sticker(prefix + "a/1.png", prefix + "a/1t.png")), categories[0].stickers)
  }

  @Test
  fun builtInCategoryIsAddedWhenEnabledOrWhenNoCustomOneCameOut() {
    val enabled = settings(custom, defaultStickers = true).getCategoryList()
    val builtIn = enabled[1]
    // The built-in category comes after the custom one.
    assertEquals(2, enabled.size)
    // Each of the 8 built-in stickers uses its own file as its thumbnail.
    assertTrue(builtIn.stickers.size == 8 && builtIn.stickers.all { it.path == it.thumb })
    // An empty first album leaves out the custom albums, the second one's stickers too.
    assertEquals(listOf(builtIn), settings(album(""), custom).getCategoryList())
    // With no albums at all, the built-in category appears even though defaultStickers is false.
    assertEquals(listOf(builtIn), settings().getCategoryList())
  }

  @Test
  fun stickersAreAvailableWhenBuiltInOrWhenOneHasPathAndThumb() {
    assertTrue(settings(album(""), defaultStickers = true).isStickersAvailable())
    // Neither sticker has both a path and a thumb, so stickers are not available.
    assertFalse(settings(album("", sticker("a/1.png", ""), sticker("", "a/2t.png"))).isStickersAvailable())
    // Here an empty first album does not hide the second one, unlike in getCategoryList.
    assertTrue(settings(album(""), custom).isStickersAvailable())
  }

  @Test
  fun iconStyleIgnoresCaseAndFallsBackToCartoon() {
    // Names match whatever their case, and an unknown name such as "neon" gives Cartoon.
    val names = listOf("DottedBlack", "dottedwhite", "CARTOON", "iosBlack", "IOSWHITE", "neon")
    assertEquals(
      listOf(DottedBlack, DottedWhite, Cartoon, IosBlack, IosWhite, Cartoon),
      names.map { settings(custom, menuLayout = it).getIconStyle() }
    )
  }
}
