/*
 * Holds one sticker row inflated from item_sticker and shows a drawable resource in its image
 * view.
 */
package us.jalriro.maymaymaker

import android.support.annotation.DrawableRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class StickerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun inflate(parent: ViewGroup) =
            StickerViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_sticker, parent, false))
    }

    /**
     * The view is looked up on first access and then cached, so repeated binds reuse it.
     */
    val image: ImageView by bind<ImageView>(R.id.image)

    fun bind(@DrawableRes drawable: Int) {
        image.setImageResource(drawable)
    }
}
