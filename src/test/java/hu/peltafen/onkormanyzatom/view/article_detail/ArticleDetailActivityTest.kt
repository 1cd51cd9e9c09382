/*
 * Runs ArticleDetailActivity under Robolectric against TestWebService's mock server. A full
 * article answer must show its texts, category colour, HTML and image count, and close on back. An
 * error answer must show a message and close. The category colour parsers must fall back on
 * missing or malformed values. The load ends on a coroutine, so the tests drive the main looper
 * with waitFor before checking.
 */
package hu.peltafen.onkormanyzatom.view.article_detail

import android.content.Intent
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import hu.peltafen.onkormanyzatom.TestWebService
import hu.peltafen.onkormanyzatom.data.model.Article
import hu.peltafen.onkormanyzatom.databinding.ActivityArticleDetailBinding
import hu.peltafen.onkormanyzatom.shownViews
import hu.peltafen.onkormanyzatom.texts
import hu.peltafen.onkormanyzatom.waitFor
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ArticleDetailActivityTest {

    private val server = TestWebService.server

    private fun open(id: String): ArticleDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity::class.java).putExtra("id", id)
        // setup runs create, start and resume, so the load is already launched when open returns.
        return Robolectric.buildActivity(ArticleDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheArticleOfTheId() {
        server.enqueue(MockResponse().setBody(
            """{"jsonrpc":"2.0","id":1,"result":{"title":"Road works","lead":"Main street is closed",
               "article":"<p>From Monday.</p>","images":["file:///none/1.jpg","file:///none/2.jpg"],
               "category":{"name":"Traffic","backgroundColor":"#336699","textColor":"#FFFF00"}}}"""
        ))

        val activity = open("12")
        // The content frame's first child is the inflated layout's root, which carries the data
        // binding.
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // The answer arrives on the IO dispatcher and is bound on the main looper, so the check
        // must wait for both.
        waitFor { "Road works" in texts(root) }

        assertTrue(server.takeRequest().body.readUtf8().contains(""""params":{"id":"12"}"""))
        // Shown texts in tree order; the article HTML sits in a WebView, not a TextView, so it is
        // checked apart.
        assertEquals(listOf("Traffic", "Road works", "Main street is closed"), texts(root))
        val binding = DataBindingUtil.getBinding<ActivityArticleDetailBinding>(root)!!
        val category = shownViews(root).filterIsInstance<TextView>().single { it.text == "Traffic" }
        assertEquals(Color.YELLOW, category.currentTextColor)
        assertEquals("<p>From Monday.</p>", shadowOf(binding.article).lastLoadDataWithBaseURL.data)
        // Only the adapter's count is checked; the file URLs point at nothing, so no image content
        // is expected.
        assertEquals(2, binding.images.adapter!!.itemCount)

        binding.back.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun articleThatCannotBeLoadedGivesAMessageAndCloses() {
        server.enqueue(MockResponse().setBody("""{"jsonrpc":"2.0","id":1,"error":{"code":404,"message":"No such article"}}"""))

        val activity = open("999")
        // The toast is shown just before finish in the same step, so once the activity is
        // finishing the message is already there.
        waitFor { activity.isFinishing }

        server.takeRequest()
        assertEquals("The article could not be loaded", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun categoryColoursFallBackToTransparentAndBlack() {
        val valid = Article.Category("Traffic", "#336699", "#FFFFFF")
        assertEquals(Color.rgb(0x33, 0x66, 0x99), valid.parseBackgroundColor())
        assertEquals(Color.WHITE, valid.parseTextColor())

        // null and a word that is not a colour both make parseColor fail, and "#12" is too short
        // for "#RRGGBB".
        for (broken in listOf(Article.Category("Traffic", null, null), Article.Category("Traffic", "blueish", "#12"))) {
            assertEquals(Color.TRANSPARENT, broken.parseBackgroundColor())
            assertEquals(Color.BLACK, broken.parseTextColor())
        }
    }
}
