/*
 * Raises the vistas counter of one Firestore document by one inside a transaction, creating the
 * counter when it is absent.
 */
package com.cyvonor.radiopro.activities

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Transaction

class IncrementViewsTransaction(private val ref: DocumentReference) : Transaction.Function<Void> {
    @Throws(FirebaseFirestoreException::class)
    override fun apply(transaction: Transaction): Void? {
        val snapshot = transaction[ref]
        val vistas = snapshot.getLong("vistas")
        // A missing field or document gets a full set of just vistas = 1, which replaces any other
        // fields; update would fail on a document that does not exist.
        if (vistas == null) {
            val data: Map<String, Any> = mapOf("vistas" to 1L)
            transaction[ref] = data
        } else {
            transaction.update(ref, "vistas", vistas + 1)
        }
        return null
    }
}
