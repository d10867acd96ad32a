/*
 * Lowers the vistas counter of one Firestore document by one inside a transaction, so the write is
 * based on the value just read.
 */
package com.cyvonor.radiopro.activities

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Transaction

class DecrementViewsTransaction(private val ref: DocumentReference) : Transaction.Function<Void> {
    @Throws(FirebaseFirestoreException::class)
    override fun apply(transaction: Transaction): Void? {
        val snapshot = transaction[ref]
        val vistas = snapshot.getLong("vistas")
        // A missing field gets no write, and a value of zero or less is left as is, so the count
        // never drops below zero.
        if (vistas == null) {
            0L
        } else if (vistas >= 1) {
            transaction.update(ref, "vistas", vistas - 1)
        }
        return null
    }
}
