/*
 * Orders ProgramaModel entries by the schedule field of one chosen weekday, so a list sorted with
 * it follows that day's schedule values.
 */
package com.cyvonor.radiopro.activities

import com.cyvonor.radiopro.programa.ProgramaModel

// tipo selects the day whose schedule is compared (0 = lunes ... 6 = domingo)
class ProgramaDayComparator<T>(private val tipo: Int) : Comparator<T> {
    /**
     * Both arguments are cast to ProgramaModel, so any other element type throws
     * ClassCastException. compareValues puts a null field before any non-null one. A tipo outside
     * 0 to 6, such as 7, falls back to the Monday field for both sides.
     */
    override fun compare(o: T, o1: T): Int {
        val model = o as ProgramaModel
        val model1 = o1 as ProgramaModel
        return compareValues(when (tipo) {
            0 -> model.prog_horario_lu
            1 -> model.prog_horario_ma
            2 -> model.prog_horario_mi
            3 -> model.prog_horario_ju
            4 -> model.prog_horario_vi
            5 -> model.prog_horario_sa
            6 -> model.prog_horario_do
            else -> model.prog_horario_lu
        }, when (tipo) {
            0 -> model1.prog_horario_lu
            1 -> model1.prog_horario_ma
            2 -> model1.prog_horario_mi
            3 -> model1.prog_horario_ju
            4 -> model1.prog_horario_vi
            5 -> model1.prog_horario_sa
            6 -> model1.prog_horario_do
            else -> model1.prog_horario_lu
        })
    }
}
