package com.cyvonor.radiopro.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyvonor.radiopro.databinding.ItemChatBinding
import com.cyvonor.radiopro.models.Chat
import com.google.firebase.firestore.DocumentSnapshot

/**
 * The chat messages, oldest first. The first page and live messages are appended; an older page
 * is inserted at the top in its own order.
 */
class ChatAdapter(private val list: ArrayList<Chat>, private val context: Context) :
    RecyclerView.Adapter<ChatAdapter.ChatViewHolder>() {

    class ChatViewHolder(val binding: ItemChatBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        return ChatViewHolder(ItemChatBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val chat = list[position]
        holder.binding.textNombreChat.text = chat.nombre
        holder.binding.textChat.text = chat.mensaje
        // The sender's photo is "null" when the user has none.
        if (chat.foto != null && chat.foto != "null" && chat.foto!!.isNotEmpty()) {
            Glide.with(context).load(chat.foto).into(holder.binding.imageChat)
        } else {
            Glide.with(context).clear(holder.binding.imageChat)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun addMensaje(chat: Chat, newIndex: Int, primero: Boolean) {
        if (primero || (list.isNotEmpty() && chat.timestamp > list[list.size - 1].timestamp)) {
            list.add(chat)
            notifyItemInserted(list.size - 1)
        } else {
            val pos = minOf(newIndex, list.size)
            list.add(pos, chat)
            notifyItemInserted(pos)
        }
    }

    fun removeChats() {
        list.clear()
        notifyDataSetChanged()
    }

    // The oldest message held: the cursor for the next older page
    fun getFirstDoc(): DocumentSnapshot? {
        return if (list.isEmpty()) null else list[0].doc
    }
}
