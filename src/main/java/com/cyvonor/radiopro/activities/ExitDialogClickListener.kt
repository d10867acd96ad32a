/*
 * A shared dialog click listener that ignores every click.
 */
package com.cyvonor.radiopro.activities

import android.content.DialogInterface

object ExitDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {}
}
