/*
 * Builds the week pager from the dias string array: the tab count and the tab titles both come
 * from it. A page's position becomes the day number passed to ProgramaDayFragment.
 * TabLayoutMediator keeps tabs and pages in step once attached.
 */
package com.cyvonor.radiopro.programa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cyvonor.radiopro.R
import com.cyvonor.radiopro.databinding.FragmentAllProgramaBinding
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The week's schedule: a tab a day, Lunes to Domingo, each page a ProgramaDayFragment.
 */
class ProgramaAllFragment : Fragment() {
    private var binding: FragmentAllProgramaBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAllProgramaBinding.inflate(inflater, container, false)
        val dias = resources.getStringArray(R.array.dias)
        binding!!.viewpagerPrograma.adapter = object : FragmentStateAdapter(this) {
            // Each name in dias yields one page, so the array's order must match the day numbers
            // that horario reads.
            override fun getItemCount(): Int = dias.size

            override fun createFragment(position: Int): Fragment = ProgramaDayFragment.newInstance(position)
        }
        TabLayoutMediator(binding!!.tabPrograma, binding!!.viewpagerPrograma) { tab, position ->
            tab.text = dias[position]
        }.attach()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
