/*
 * Shows a list of drawable resource ids in a RecyclerView and passes the tapped id to a listener.
 */
package us.jalriro.maymaymaker

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

class StickerAdapter(val drawables: List<Int>, val listener: (Int) -> Unit) : RecyclerView.Adapter<StickerViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        val holder = StickerViewHolder.inflate(parent)
        holder.itemView.setOnClickListener {
            // adapterPosition is read at click time, so the id matches the row's current position
            // rather than its position when the holder was created.
            val drawable = drawables[holder.adapterPosition]
            listener(drawable)
        }
        return holder
    }

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        holder.bind(drawables[position])
    }

    override fun getItemCount() = drawables.size
}
