/*
 * Ties the chat list to the Firestore "Chat" collection and to Firebase sign-in through Facebook.
 * getsChats registers one snapshot listener per page and keeps it in firestoreListener. The
 * first-page listener appends new messages as they arrive, and each older page is inserted at the
 * top through ChatAdapter.addMensaje. onPause empties the list and removes every listener, and
 * onResume starts again from the first page. Sending only adds a document, and the message then
 * reaches the list through the first-page listener.
 */
package com.cyvonor.radiopro.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvonor.radiopro.adapters.ChatAdapter
import com.cyvonor.radiopro.adapters.PagListener
import com.cyvonor.radiopro.databinding.FragmentChatBinding
import com.cyvonor.radiopro.models.Chat
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import java.util.Date

/**
 * The TV screen's chat page, working as MainActivity's chat: Facebook sign-in, or the message
 * field and send button; the newest 20 messages live, older pages of 20 on scrolling to the top.
 * The listeners live from onResume to onPause.
 */
class FragmentChat : Fragment() {
    private var binding: FragmentChatBinding? = null
    private var adapter: ChatAdapter? = null
    private val callbackManager = CallbackManager.Factory.create()
    /**
     * Every page's listener registration, so that all of them can be removed together.
     */
    private val firestoreListener = ArrayList<ListenerRegistration>()
    /**
     * True from asking for an older page until that page's first snapshot arrives; PagListener
     * asks for no further page meanwhile.
     */
    private var isLoading = false
    /**
     * Set when this device sends; the next snapshot of any page scrolls to the bottom and clears
     * it.
     */
    private var sendMessage = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChatBinding.inflate(inflater, container, false)
        adapter = ChatAdapter(ArrayList(), requireContext())
        val lm = LinearLayoutManager(requireContext())
        binding?.recyclerChat?.layoutManager = lm
        binding?.recyclerChat?.adapter = adapter
        binding?.recyclerChat?.addOnScrollListener(object : PagListener(lm) {
            override fun loadMoreItems() {
                // An empty list has no cursor, so no older page is asked for.
                if (adapter!!.itemCount > 0) {
                    isLoading = true
                    getsChats(false, adapter!!.getFirstDoc())
                }
            }

            override fun isLastPage(): Boolean {
                return false
            }

            override fun isLoading(): Boolean {
                return isLoading
            }
        })
        // Empty text is not sent.
        binding?.fabChat?.setOnClickListener {
            val msg = binding?.editChat?.text.toString()
            if (msg.isNotEmpty()) {
                val curUser = FirebaseAuth.getInstance().currentUser
                val chat = Chat()
                chat.foto = curUser?.photoUrl.toString()
                chat.nombre = curUser?.displayName
                chat.mensaje = msg
                // Local clock time in milliseconds; the queries order and page by this field.
                chat.timestamp = Date().time
                binding?.editChat?.setText("")
                sendMessage = true
                // The add is not awaited, and the text field is already cleared.
                FirebaseFirestore.getInstance().collection("Chat").add(chat)
            }
        }
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult?> {
            override fun onSuccess(loginResult: LoginResult?) {
                if (loginResult != null) {
                    // The Facebook access token becomes a Firebase credential; the views switch
                    // only once the Firebase sign-in succeeds.
                    val cred = FacebookAuthProvider.getCredential(loginResult.accessToken.token)
                    FirebaseAuth.getInstance().signInWithCredential(cred)
                        .addOnSuccessListener { changeViewsLogin() }
                        .addOnFailureListener { e -> showError(e.toString()) }
                } else {
                    showError("null")
                }
            }

            override fun onCancel() {
                Toast.makeText(requireContext(), "Se cancelo", Toast.LENGTH_SHORT).show()
            }

            override fun onError(error: FacebookException) {
                showError(error.toString())
            }
        })
        binding?.buttonLogin?.setOnClickListener {
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("email", "public_profile"))
        }
        // Sets the views from whatever sign-in state FirebaseAuth already holds when the view is
        // made.
        changeViewsLogin()
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the newest page from scratch, since onPause emptied the list.
        getsChats(true, null)
    }

    override fun onPause() {
        super.onPause()
        adapter?.removeChats()
        removeListeners()
        // Reset so paging works after the next resume even if an older page never answered.
        isLoading = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // removeListeners clears the list after removing, so running it again after onPause does
        // nothing.
        removeListeners()
        binding = null
    }

    // The Facebook login result comes back here.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showError(e: String) {
        Log.e("ErrorLogin", e)
        Toast.makeText(requireContext(), "Error", Toast.LENGTH_SHORT).show()
    }

    // The message field and send button for a signed-in user, the login button for everyone else
    private fun changeViewsLogin() {
        if (FirebaseAuth.getInstance().currentUser != null) {
            binding?.buttonLogin?.visibility = View.GONE
            binding?.editChat?.visibility = View.VISIBLE
            binding?.fabChat?.show()
        } else {
            binding?.buttonLogin?.visibility = View.VISIBLE
            binding?.editChat?.visibility = View.GONE
            binding?.fabChat?.hide()
        }
    }

    // The newest 20 messages (primero), or the 20 just before ultChat, the oldest one shown
    private fun getsChats(primero: Boolean, ultChat: DocumentSnapshot?) {
        // Ascending order with limitToLast(20) yields the 20 newest documents, still oldest first.
        var chat = FirebaseFirestore.getInstance().collection("Chat")
            .orderBy("timestamp", Query.Direction.ASCENDING)
        if (!primero) {
            // endBefore stops just before the oldest message shown, so an older page never repeats
            // it. Example: with timestamps 21 to 40 shown, the page holds 1 to 20.
            chat = chat.endBefore(ultChat)
        }
        // The listener stays live, so later additions within this page also arrive here.
        val lis = chat.limitToLast(20).addSnapshotListener { querySnapshot, e ->
            if (e != null || querySnapshot == null) {
                return@addSnapshotListener
            }
            // Any snapshot ends the loading state, including one for the first page.
            isLoading = false
            for (change in querySnapshot.documentChanges) {
                // Only additions reach the list; edits and removals leave it as it is.
                if (change.type == DocumentChange.Type.ADDED) {
                    val msg = change.document.toObject(Chat::class.java)
                    msg.doc = change.document
                    // newIndex is the position inside this page. Example: an older page's messages
                    // arrive with newIndex 0, 1, 2 and so on, and are inserted at positions 0, 1,
                    // 2 above the messages already shown.
                    adapter?.addMensaje(msg, change.newIndex, primero)
                }
            }
            // Jumps to the newest message on the first page and after this device sends one.
            if ((primero || sendMessage) && adapter!!.itemCount > 0) {
                binding?.recyclerChat?.scrollToPosition(adapter!!.itemCount - 1)
                sendMessage = false
            }
        }
        firestoreListener.add(lis)
    }

    private fun removeListeners() {
        for (lis in firestoreListener) {
            // After remove, that page delivers no further snapshots.
            lis.remove()
        }
        firestoreListener.clear()
    }
}
