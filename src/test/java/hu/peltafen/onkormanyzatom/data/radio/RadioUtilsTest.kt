/*
 * Checks the browsable media item and the metadata that the radio helpers build for the station.
 * Both must carry the media id radio, the title Town radio and the logo as a resource URI.
 */
package hu.peltafen.onkormanyzatom.data.radio

import android.support.v4.media.MediaMetadataCompat
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RadioUtilsTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The android.resource form is package, then resource type, then name, which Android resolves
     * to a drawable packaged with the app.
     */
    private val logoUri = "android.resource://hu.peltafen.onkormanyzatom/drawable/logo_radio"

    @Test
    fun mediaItemDescribesTheRadio() {
        val item = createRadioMediaItem(context)

        assertTrue(item.isPlayable)
        assertEquals("radio", item.mediaId)
        assertEquals("Town radio", item.description.title)
        assertEquals(logoUri, item.description.iconUri.toString())
    }

    @Test
    fun metaDataDescribesTheRadio() {
        val metaData = createRadioMetaData(context)

        assertEquals("radio", metaData.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
        assertEquals("Town radio", metaData.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE))
        assertEquals(logoUri, metaData.getString(MediaMetadataCompat.METADATA_KEY_ART_URI))
    }
}
