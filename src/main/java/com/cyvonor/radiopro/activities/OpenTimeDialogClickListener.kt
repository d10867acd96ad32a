/*
 * A shared dialog click listener that ignores every click.
 */
package com.cyvonor.radiopro.activities

import android.content.DialogInterface

object OpenTimeDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {}
}
