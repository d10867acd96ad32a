/*
 * Holds one radio station's settings (name, stream URL, social and web links, menu labels, images,
 * colours, titles and owning user id) as a Parcelable data class, so Android can pass it through a
 * Parcel. writeToParcel writes the fields in declaration order. CREATOR reads them back in that
 * same order into the primary constructor. Adding, removing or reordering a field means changing
 * both lists together.
 */
package com.cyvonor.radiopro.Remote

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default (empty string or 0), so RadioModel() builds an empty instance;
 * only radio_url and the two Int fields are non-nullable.
 */
data class RadioModel (
    var id               : Int    = 0,
    var radio_nombre     : String? = "",
    var radio_url        : String = "",
    var radio_video      : String? = "",
    var radio_whatsapp   : String? = "",
    var radio_facebook_url: String? = "",
    var radio_facebook_id: String?  = "",
    var radio_web        : String? = "",
    var radio_youtube    : String? = "",
    var radio_instagram  : String? = "",
    var radio_menu_nicio    : String? = "",
    var radio_menu_noticias : String? = "",
    var radio_menu_programas: String? = "",
    var radio_menu_mensajes : String? = "",
    var radio_fondo          : String? = "",
    var radio_logo           : String? = "",
    var radio_fondo_color    : String? = "",
    var radio_splash         : String? = "",
    var radio_splash_color   : String? = "",
    var radio_tit            : String? = "",
    var radio_subtit         : String? = "",
    var radio_menu_nosotros  : String? = "",
    var usuario_id: Int = 0
) : Parcelable {

    /**
     * One write per property: an Int, then 21 strings, then an Int. createFromParcel depends on
     * exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(radio_nombre)
        parcel.writeString(radio_url)
        parcel.writeString(radio_video)
        parcel.writeString(radio_whatsapp)
        parcel.writeString(radio_facebook_url)
        parcel.writeString(radio_facebook_id)
        parcel.writeString(radio_web)
        parcel.writeString(radio_youtube)
        parcel.writeString(radio_instagram)
        parcel.writeString(radio_menu_nicio)
        parcel.writeString(radio_menu_noticias)
        parcel.writeString(radio_menu_programas)
        parcel.writeString(radio_menu_mensajes)
        parcel.writeString(radio_fondo)
        parcel.writeString(radio_logo)
        parcel.writeString(radio_fondo_color)
        parcel.writeString(radio_splash)
        parcel.writeString(radio_splash_color)
        parcel.writeString(radio_tit)
        parcel.writeString(radio_subtit)
        parcel.writeString(radio_menu_nosotros)
        parcel.writeInt(usuario_id)
    }

    /**
     * Returns 0 because the parcel carries only ints and strings, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<RadioModel> {
        override fun createFromParcel(parcel: Parcel): RadioModel {
            // Arguments are positional, so the nth read fills the nth constructor parameter. The
            // third read uses !! because radio_url is non-nullable.
            return RadioModel(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size with every slot null; for example, size 3 gives
         * three null slots.
         */
        override fun newArray(size: Int): Array<RadioModel?> {
            return arrayOfNulls(size)
        }
    }
}
