package com.cyvonor.radiopro.services.metadata

/**
 * What the stream says it is playing now. artist is null when the title has no "Artist - Song" form.
 */
class Metadata(val artist: String?, val song: String?) {
    companion object {
        /** Splits an ICY StreamTitle at its first " - " into artist and song. */
        @JvmStatic
        fun fromStreamTitle(title: String): Metadata {
            val i = title.indexOf(" - ")
            return if (i < 0) Metadata(null, title.trim())
            else Metadata(title.substring(0, i).trim(), title.substring(i + 3).trim())
        }
    }
}
