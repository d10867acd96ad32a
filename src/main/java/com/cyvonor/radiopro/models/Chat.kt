package com.cyvonor.radiopro.models

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Exclude

/**
 * One chat message as stored in the "Chat" collection. doc is the message's own snapshot, kept
 * only in memory as the paging cursor, so it is not stored.
 */
class Chat {
    var foto: String? = null
    var nombre: String? = null
    var mensaje: String? = null
    var timestamp: Long = 0
    @get:Exclude
    var doc: DocumentSnapshot? = null
}
