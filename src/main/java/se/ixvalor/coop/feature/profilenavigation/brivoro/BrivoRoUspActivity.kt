/*
 * Shows the become-member screen in Compose, drawn edge to edge under a transparent status bar
 * with light icons. Back closes the activity, and the bullet points come from a string-array
 * resource. The membership button opens the membership web page in whichever app handles a view
 * intent.
 */
package se.ixvalor.coop.feature.profilenavigation.brivoro

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringArrayResource
import androidx.core.view.WindowCompat
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import membership.BecomeMember
import se.ixvalor.coop.R
import app.theme.CoopTheme

class BrivoRoUspActivity : ComponentActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Lets the content draw behind the system bars, so the status bar made transparent below
		// shows the screen content.
		WindowCompat.setDecorFitsSystemWindows(window, false)

		setContent {
			rememberSystemUiController().setStatusBarColor(Color.Transparent, darkIcons = false)

			CoopTheme {
				Surface {
					BecomeMember(
						onBackClick = { finish() },
						bulletPoints = stringArrayResource(R.array.become_member_bullet_points),
						onMembershipClick = { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.store.example/blimedlem"))) }
					)
				}
			}
		}
	}
}
