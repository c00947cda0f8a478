/*
 * Binds ListItem entries to reused list rows that hold a button and a check box, and routes clicks
 * back through itemAction and checkAction. Each row's ItemHolder is cached in the view tag, and
 * each item remembers the holder it is shown in. So when a row moves to another item, its check
 * box state is saved into the old item and restored when that item is shown again. A per-item hook
 * may adjust the row after the default binding.
 */
package app.list

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.solnorio.wearables.tmnotify.R

// Adaptador para control de listas personalizadas
class ItemListAdapter(
    activity: AppCompatActivity,
    resId: Int,
    val itemAction: (item: ListItem) -> Unit,
    val checkAction: ((ListItem, Boolean) -> Unit?)?
) : ArrayAdapter<Any>(activity, resId, R.id.value) {

    /**
     * ArrayAdapter gets this same id and writes each item's toString into that view.
     */
    val textViewId = R.id.value
    val checkBoxId = R.id.list_item_check

    @SuppressLint("UseCompatTextViewDrawableApis")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // ArrayAdapter inflates resId or reuses convertView before the fields below are bound.
        val rowView = super.getView(position, convertView, parent)
        val itemHolder = if (rowView.tag is ItemHolder) {
            rowView.tag as ItemHolder
        } else {
            ItemHolder(rowView, textViewId, checkBoxId).also { rowView.tag = it }
        }
        val item = getItem(position) as ListItem?
        if (item != null) {
            // A recycled row leaves the item it showed, which keeps its check box state, and
            // shows the new item's own state.
            for (i in 0 until count) (getItem(i) as ListItem?)?.takeIf { it !== item && it.holder === itemHolder }?.let {
                it.checked = itemHolder.checkBox.isChecked
                it.holder = null
            }
            // Reset only when the item moves to this holder, so a toggle on the row already
            // showing it is not overwritten by a rebind.
            if (item.holder !== itemHolder) itemHolder.checkBox.isChecked = item.isChecked
            item.holder = itemHolder
            val title = item.title
            val button = itemHolder.button
            button.text = title
            // The row button height comes straight from item.height.
            button.height = item.height
            val subTitle = item.subtitle
            if (!subTitle.isNullOrEmpty()) {
                button.contentDescription = subTitle
            }
            // Relative placement puts icon at the start and endIcon at the end, swapped in
            // right-to-left layouts; the drawables use the bounds they already carry.
            @Suppress("DEPRECATION")
            button.setCompoundDrawablesRelative(item.icon, null, item.endIcon, null)
            val checkBox = itemHolder.checkBox
            val tagText = item.tagText
            if (tagText?.isNotEmpty() == true) {
                // INVISIBLE rather than GONE keeps the check box's space, so rows stay aligned.
                checkBox.visibility = View.VISIBLE
                checkBox.setButtonDrawable(item.checkIcon)
                checkBox.contentDescription = ".$tagText."
            } else {
                checkBox.visibility = View.INVISIBLE
            }
            // Ocultar iconos no necesarios
            rowView.findViewById<View>(R.id.list_item_resource_tv)?.visibility = View.GONE
            rowView.findViewById<View>(R.id.list_item_icon_res_iv)?.visibility = View.GONE
            // Runs after the default binding, so the hook can override anything set above.
            item.prepareView?.let{ it(rowView, item) }
            // New listeners on every bind tie clicks to the item now shown, not one the row showed
            // before.
            button.setOnClickListener(ItemClickListener(this, item))
            checkAction?.let {
                checkBox.setOnClickListener(CheckChangeListener(it, item, itemHolder))
            }
        }
        return rowView
    }
}
