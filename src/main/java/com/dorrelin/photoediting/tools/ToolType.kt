/*
 * Tool identifiers passed from editing tool rows to the selection listener.
 */
package com.dorrelin.photoediting.tools

enum class ToolType {
  SHAPE, TEXT, ERASER, FILTER, EMOJI, STICKER, INFO, DISABLE_AD
}
