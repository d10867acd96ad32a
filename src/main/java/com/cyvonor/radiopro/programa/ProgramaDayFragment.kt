/*
 * Takes its day from the TIPO argument and redraws from the shared list whenever the activity's
 * ProgramaViewModel posts progs. The model is scoped to the activity, so every day page observes
 * one load and keeps only its own day through dia.
 */
package com.cyvonor.radiopro.programa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvonor.radiopro.activities.ProgramaDayComparator
import com.cyvonor.radiopro.databinding.FragmentProgramaBinding

/**
 * One day of the schedule (tipo 0 = lunes ... 6 = domingo): the programmes with a start that day,
 * sorted by it, from the activity's ProgramaViewModel.
 */
class ProgramaDayFragment : Fragment() {
    private val viewModel: ProgramaViewModel by activityViewModels()
    private var binding: FragmentProgramaBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProgramaBinding.inflate(inflater, container, false)
        binding?.recyclerPrograma?.layoutManager = LinearLayoutManager(context)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to day 0.
        val tipo = arguments?.getInt(TIPO) ?: 0
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed; a list already
        // held is delivered at once, and each new list replaces the adapter.
        viewModel.progs.observe(viewLifecycleOwner, { list ->
            binding?.recyclerPrograma?.adapter = ProgramaAdapter(dia(list, tipo), tipo)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val TIPO = "TIPO"

        fun newInstance(tipo: Int): ProgramaDayFragment {
            val fragment = ProgramaDayFragment()
            val args = Bundle()
            args.putInt(TIPO, tipo)
            fragment.arguments = args
            return fragment
        }

        /**
         * The programmes with a non-blank start on day tipo, sorted by that start.
         */
        fun dia(list: List<ProgramaModel>, tipo: Int): List<ProgramaModel> {
            // Example with tipo 2: programmes whose prog_horario_mi is null, "" or " " are
            // dropped, and one with "18:00" stays.
            return list.filter { !it.horario(tipo).isNullOrBlank() }
                .sortedWith(ProgramaDayComparator<ProgramaModel>(tipo))
        }
    }
}
