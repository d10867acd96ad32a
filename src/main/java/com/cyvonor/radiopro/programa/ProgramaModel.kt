package com.cyvonor.radiopro.programa

/**
 * A programme of the station. Each prog_horario_* is its "HH:mm" start on that day, null or blank
 * on days without it.
 */
data class ProgramaModel(
    var prog_nombre: String? = "",
    var prog_foto: String? = "",
    var prog_horario_lu: String? = null,
    var prog_horario_ma: String? = null,
    var prog_horario_mi: String? = null,
    var prog_horario_ju: String? = null,
    var prog_horario_vi: String? = null,
    var prog_horario_sa: String? = null,
    var prog_horario_do: String? = null
) {
    /**
     * The start on day tipo (0 = lunes ... 6 = domingo), read as ProgramaDayComparator reads it.
     */
    fun horario(tipo: Int): String? {
        return when (tipo) {
            1 -> prog_horario_ma
            2 -> prog_horario_mi
            3 -> prog_horario_ju
            4 -> prog_horario_vi
            5 -> prog_horario_sa
            6 -> prog_horario_do
            else -> prog_horario_lu
        }
    }
}
