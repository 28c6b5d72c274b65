package intents

import android.content.Intent
import android.content.pm.PackageManager

/** True when an installed activity can handle the intent. */
fun PackageManager.canResolveIntent(intent: Intent): Boolean = intent.resolveActivity(this) != null
