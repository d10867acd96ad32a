/*
 * Binds each ProgramaModel to item_programa: horario(tipo) gives the start for the adapter's day,
 * and prog_nombre gives the title. The list is fixed at construction, so a new schedule needs a
 * new adapter, as ProgramaDayFragment does.
 */
package com.cyvonor.radiopro.programa

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvonor.radiopro.R

/**
 * A day's programmes on item_programa: the start on day tipo and the name.
 */
class ProgramaAdapter(private val list: List<ProgramaModel>, private val tipo: Int) :
    RecyclerView.Adapter<ProgramaAdapter.ViewHolder>() {

    /**
     * Finds the two text views once per holder rather than on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textHora: TextView = view.findViewById(R.id.textHoraPrograma)
        val textNombre: TextView = view.findViewById(R.id.textNombrePrograma)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_programa, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textHora.text = list[position].horario(tipo)
        holder.textNombre.text = list[position].prog_nombre
    }

    override fun getItemCount(): Int = list.size
}
