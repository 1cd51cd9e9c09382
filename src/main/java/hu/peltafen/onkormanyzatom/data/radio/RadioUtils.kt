/*
 * Builds the media-browser entry and the playback metadata for one radio stream, and picks the
 * stream address from the build flavor. Both builders use the same media id and title string, so
 * the listed item and the session metadata describe the same stream.
 */
package hu.peltafen.onkormanyzatom.data.radio

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import hu.peltafen.onkormanyzatom.BuildConfig
import hu.peltafen.onkormanyzatom.R

/**
 * Only the oroszlany flavor has a stream address; every other flavor gets an empty string.
 */
fun getRadioUrl(): String {
    return if (BuildConfig.FLAVOR == "oroszlany") {
        "http://203.0.113.10:8800/stream"
    }
    else ""
}

fun createRadioMediaItem(context: Context): MediaBrowserCompat.MediaItem {

    val iconUri: Uri? = runCatching {
        Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(context.resources.getResourcePackageName(R.drawable.logo_radio))
            .appendPath(context.resources.getResourceTypeName(R.drawable.logo_radio))
            .appendPath(context.resources.getResourceEntryName(R.drawable.logo_radio))
            .build()
    }.getOrNull()

    val description = MediaDescriptionCompat.Builder()
        .setMediaId("radio")
        .setTitle(context.getString(R.string.radio_title))
        .setIconUri(iconUri)

    // FLAG_PLAYABLE marks the item as one a client can start directly rather than a folder to
    // browse.
    return MediaBrowserCompat.MediaItem(description.build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
}

fun createRadioMetaData(context: Context): MediaMetadataCompat {
    val iconUri: Uri? = try {
        Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(context.resources.getResourcePackageName(R.drawable.logo_radio))
            .appendPath(context.resources.getResourceTypeName(R.drawable.logo_radio))
            .appendPath(context.resources.getResourceEntryName(R.drawable.logo_radio))
            .build()
    } catch (e: Throwable) {
        null
    }

    val metaData =MediaMetadataCompat.Builder()
        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "radio")
        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, context.getString(R.string.radio_title))
        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, context.getString(R.string.radio_title))

    // The art URI key is set only when the resource URI could be built, so a lookup failure just
    // leaves the artwork out.
    iconUri?.let{metaData.putString(MediaMetadataCompat.METADATA_KEY_ART_URI, it.toString())}

    return metaData.build()
}
