/*
 * Broadcast receiver that asks the scan fragment for the battery level and shows its low-battery
 * warning when the level is exactly 30 percent and the fragment allows it.
 */
package se.meldenia.scanandpay.util.components

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import se.meldenia.scanandpay.ui.scan.ScanFragment
import se.meldenia.scanandpay.util.extensions.safeLet

class BatteryReceiver(val scanFragment: ScanFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        intent.safeLet(context) { _, safeContext ->
            if (scanFragment.getBatteryPercentage(safeContext) == 30 && scanFragment.mayShowLowBatteryWarning)
                scanFragment.lowBatteryWarning(context)
        }
    }
}
