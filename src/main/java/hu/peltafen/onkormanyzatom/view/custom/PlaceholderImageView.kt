package hu.peltafen.onkormanyzatom.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import hu.peltafen.onkormanyzatom.R

/** An image view that shows a placeholder until its image has loaded, and when it can't load. */
class PlaceholderImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ImageView(context, attrs)

fun PlaceholderImageView.load(url: String?) {
    Glide.with(this).load(url).placeholder(R.color.placeholder).into(this)
}
