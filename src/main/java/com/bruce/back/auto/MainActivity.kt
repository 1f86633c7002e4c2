/*
 * Main screen: one button opens the auto-start picker through AutoStartDialogListener, the other
 * finishes through FinishActivityListener. HomeKeyReceiver calls onHomeKeyPressed or
 * onRecentAppsPressed, both of which finish the activity. The dialog field holds the picker while
 * it is shown, and onDialogDismissed clears it.
 */
package com.bruce.back.auto

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import app.autostart.AutoStartDialogListener
import app.autostart.FinishActivityListener
import app.autostart.HomeKeyReceiver

class MainActivity : Activity(), HomeKeyReceiver.HomeKeyListener {
    // The auto-start picker while it is shown.
    @JvmField
    var dialog: AlertDialog? = null
    private lateinit var homeKeyReceiver: HomeKeyReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<View>(R.id.auto_start_button)!!.setOnClickListener(AutoStartDialogListener(this))
        findViewById<View>(R.id.exit_button)!!.setOnClickListener(FinishActivityListener(this))
        homeKeyReceiver = HomeKeyReceiver(this, this)
    }

    override fun onDestroy() {
        // homeKeyReceiver is set in onCreate, so this unregisters the receiver it holds before the
        // activity goes away.
        unregisterReceiver(homeKeyReceiver.receiver)
        super.onDestroy()
    }

    override fun onHomeKeyPressed() = finish()

    override fun onRecentAppsPressed() = finish()

    fun onDialogDismissed() {
        dialog = null
    }

    // One row of the auto-start picker.
    class SelectableApp(val checked: Boolean, @JvmField val packageName: String, val name: String)
}
