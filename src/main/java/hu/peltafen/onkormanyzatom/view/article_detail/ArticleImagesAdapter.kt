/*
 * Builds each cell in code as a square PlaceholderImageView, sized by article_image_size and
 * centre-cropped. On bind, it passes the URL at that position to load, which uses Glide and shows
 * a placeholder colour until the image arrives. A recycled cell gets a new load for its new
 * position.
 */
package hu.peltafen.onkormanyzatom.view.article_detail

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView
import hu.peltafen.onkormanyzatom.view.custom.load

/** The article's images, by URL, one square image each. */
class ArticleImagesAdapter(private val images: List<String>) :
    RecyclerView.Adapter<ArticleImagesAdapter.ViewHolder>() {

    class ViewHolder(val image: PlaceholderImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val size = parent.resources.getDimensionPixelSize(R.dimen.article_image_size)
        return ViewHolder(PlaceholderImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.image.load(images[position])

    override fun getItemCount() = images.size
}
