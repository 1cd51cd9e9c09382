/*
 * Opens one article. onCreate inflates the data-bound layout and wires the back button and image
 * spacing. It then launches a coroutine on the activity's main scope, which fetches the article on
 * the IO dispatcher and either binds it or shows a message and closes. onDestroy cancels that
 * scope, so a fetch still running when the screen goes ends without touching the views.
 */
package hu.peltafen.onkormanyzatom.view.article_detail

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Article
import hu.peltafen.onkormanyzatom.data.service.GetByIdParams
import hu.peltafen.onkormanyzatom.data.service.Rpc
import hu.peltafen.onkormanyzatom.data.service.apiService
import hu.peltafen.onkormanyzatom.data.service.migz
import hu.peltafen.onkormanyzatom.databinding.ActivityArticleDetailBinding
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Shows the article whose id the intent's "id" extra carries. */
class ArticleDetailActivity : Activity(), CoroutineScope by MainScope() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityArticleDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        binding.images.addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.image_spacing)))

        val id = intent.getStringExtra("id")
        launch {
            // The blocking call runs off the main thread; the coroutine resumes on the main
            // dispatcher before it touches any view.
            val article = withContext(Dispatchers.IO) { loadArticle(id) }
            if (article == null) {
                Toast.makeText(this@ArticleDetailActivity, R.string.article_load_error, Toast.LENGTH_SHORT).show()
                finish()
            } else {
                binding.setArticle(article)
                // images may be absent from the answer; orEmpty gives an empty strip instead of a
                // crash.
                binding.imagesAdapter = ArticleImagesAdapter(article.images.orEmpty())
            }
        }
    }

    /** Null when the article can't be had: no MIGZ, no connection, or an error answer. */
    private fun loadArticle(id: String?): Article? = runCatching {
        val params = GetByIdParams(id)
        // runCatching is inline, so this return leaves loadArticle itself with null and no request
        // is sent.
        val hash = migz(params) ?: return null
        // An error answer has a null result, so this yields null; a thrown connection or parse
        // failure is caught by runCatching.
        apiService.getArticleById(hash, Rpc("getArticleById", params)).execute().body()?.result
    }.getOrNull()

    override fun onDestroy() {
        // Cancelled before super so that a pending load is stopped while the activity still
        // exists.
        cancel()
        super.onDestroy()
    }
}
