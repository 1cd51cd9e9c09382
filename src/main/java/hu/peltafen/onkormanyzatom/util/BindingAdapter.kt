package hu.peltafen.onkormanyzatom.util

import android.view.View
import android.webkit.WebView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/** Elevation where the platform has it (API 21+); older devices draw the view flat. */
fun setElevationDependingBinding(view: View, elevation: Float) {
    ViewCompat.setElevation(view, elevation)
}

fun loadHtmlBinding(webView: WebView, html: String?) {
    webView.loadDataWithBaseURL(null, html.orEmpty(), "text/html", "UTF-8", null)
}

fun setAdapterBinding(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
    recyclerView.adapter = adapter
}
