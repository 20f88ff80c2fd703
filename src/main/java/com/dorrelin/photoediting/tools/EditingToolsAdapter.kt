/*
 * Supplies the editor's tool bar rows to a RecyclerView from an in-memory list of entries, each a
 * label, a ToolType and an icon path from IconsPathManager. The init block fills the list and
 * includes the sticker tool only when stickers are available. The About and Disable ads entries
 * can be appended or removed later. Tapping a row reports that entry's ToolType to the
 * OnItemSelected listener.
 */
package com.dorrelin.photoediting.tools

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorrelin.photoediting.R
import com.dorrelin.photoediting.icons.IconsPathManager

class EditingToolsAdapter(
  private val mOnItemSelected: OnItemSelected, private val iconsPathManager: IconsPathManager, isStickersAvailable: Boolean
) : RecyclerView.Adapter<EditingToolsAdapter.ViewHolder>() {

  private val mToolList: MutableList<ToolModel> = ArrayList()

  interface OnItemSelected {
    fun onToolSelected(toolType: ToolType)
  }

  inner class ToolModel(
    val mToolName: String,
    val mToolType: ToolType,
    val mToolIconPath: String
  )

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
    ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_editing_tools, parent, false))

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val item = mToolList[position]
    holder.txtTool.text = item.mToolName
    /**
     * iconTextColor is resolved as a colour resource id through ContextCompat, and Glide loads the
     * icon from its path string into the row's image.
     */
    holder.txtTool.setTextColor(ContextCompat.getColor(holder.itemView.context, iconsPathManager.iconTextColor))
    Glide.with(holder.itemView.context).load(item.mToolIconPath).into(holder.imgToolIcon)
  }

  override fun getItemCount(): Int = mToolList.size

  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imgToolIcon: ImageView = itemView.findViewById(R.id.imgToolIcon)
    val txtTool: TextView = itemView.findViewById(R.id.txtTool)

    init {
      // layoutPosition indexes mToolList at click time, so a row maps to whatever entry currently
      // sits at its position.
      itemView.setOnClickListener { mOnItemSelected.onToolSelected(mToolList[layoutPosition].mToolType) }
    }
  }

  /**
   * Runs after mToolList is initialised because initialisers and init blocks run in declaration
   * order. Brush is listed with the SHAPE type.
   */
  init {
    mToolList.add(ToolModel("Brush", ToolType.SHAPE, iconsPathManager.getIconPath(ToolType.SHAPE)))
    mToolList.add(ToolModel("Text", ToolType.TEXT, iconsPathManager.getIconPath(ToolType.TEXT)))
    mToolList.add(ToolModel("Eraser", ToolType.ERASER, iconsPathManager.getIconPath(ToolType.ERASER)))
    mToolList.add(ToolModel("Filter", ToolType.FILTER, iconsPathManager.getIconPath(ToolType.FILTER)))
    mToolList.add(ToolModel("Emoji", ToolType.EMOJI, iconsPathManager.getIconPath(ToolType.EMOJI)))
    if (isStickersAvailable)
      mToolList.add(ToolModel("Sticker", ToolType.STICKER, iconsPathManager.getIconPath(ToolType.STICKER)))
  }

  /**
   * Does nothing if an INFO entry already exists, so repeated calls add at most one About row at
   * the end of the list.
   */
  fun addAboutButton() {
    val about = mToolList.firstOrNull { it.mToolType == ToolType.INFO }
    if (about != null) {
      return
    }
    mToolList.add(ToolModel("About", ToolType.INFO, iconsPathManager.getIconPath(ToolType.INFO)))
    this.notifyDataSetChanged()
  }

  /**
   * Removes the first INFO entry if present and redraws every row with notifyDataSetChanged.
   */
  fun removeAboutButton() {
    val aboutInd = mToolList.indexOfFirst { it.mToolType == ToolType.INFO }
    if (aboutInd < 0) return
    mToolList.removeAt(aboutInd)
    this.notifyDataSetChanged()
  }

  /**
   * Like addAboutButton, this adds at most one DISABLE_AD entry, appended after whatever entries
   * are already listed.
   */
  fun addDisableAdButton() {
    val disableAds = mToolList.firstOrNull { it.mToolType == ToolType.DISABLE_AD }
    if (disableAds != null) {
      return
    }
    mToolList.add(ToolModel("Disable ads", ToolType.DISABLE_AD, iconsPathManager.getIconPath(ToolType.DISABLE_AD)))
    this.notifyDataSetChanged()
  }

  fun removeDisableAdsButton() {
    val disableAdsInd = mToolList.indexOfFirst { it.mToolType == ToolType.DISABLE_AD }
    if (disableAdsInd < 0) return
    mToolList.removeAt(disableAdsInd)
    this.notifyDataSetChanged()
  }

}
