package hu.peltafen.onkormanyzatom.data.model

import android.graphics.Color

class Article(
    val title: String?,
    val lead: String?,
    val article: String?,
    val headlineImage: String?,
    val category: Category?,
    val images: List<String>?
) {
    /** Colours are "#RRGGBB" strings; a missing or malformed one gives a transparent label with black text. */
    class Category(val name: String?, val backgroundColor: String?, val textColor: String?) {
        fun parseBackgroundColor(): Int = parse(backgroundColor, Color.TRANSPARENT)

        fun parseTextColor(): Int = parse(textColor, Color.BLACK)

        private fun parse(color: String?, default: Int) = runCatching { Color.parseColor(color) }.getOrDefault(default)
    }
}
