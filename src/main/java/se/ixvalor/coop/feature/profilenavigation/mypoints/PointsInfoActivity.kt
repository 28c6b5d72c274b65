/*
 * Shows a static screen about earning points: a toolbar with a close icon, a description that ends
 * in an accent-coloured label opening a web page, and a screen-view log on each resume. The Dagger
 * component must inject presenter before it is attached to this view and given any saved state, so
 * onCreate builds the component first. Choosing the toolbar's home item finishes the activity.
 */
package se.ixvalor.coop.feature.profilenavigation.mypoints

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.MenuItem
import androidx.core.content.ContextCompat
import app.core.BaseActivity
import app.binding.PointsInfoBinding
import app.ixradex.colorSubstring
import app.ixradex.componentOf as getComponent
import app.ixradex.openUrl
import extensions.setNavigationIcon
import app.ixradex.setupToolbar
import javax.inject.Inject
import mvp.BaseView2
import pointsinfo.DaggerPointsInfoComponent
import app.model.ModelHolder
import se.ixvalor.common.R.color
import se.ixvalor.coop.R
import app.screen.Screen

class PointsInfoActivity : BaseActivity(), BaseView2 {

  private lateinit var binding: PointsInfoBinding

  @Inject
  lateinit var presenter: ModelHolder

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = PointsInfoBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // This has to run before presenter is used below, because presenter is lateinit and throws if
    // read before injection sets it.
    DaggerPointsInfoComponent.builder()
      .setAppComponent(getComponent(this))
      .build()
      .handlePointsInfo(this)

    binding.toolbar.root.title = ""
    val toolbar = binding.toolbar.root
    setupToolbar(toolbar, true)
    setNavigationIcon(true, R.drawable.ic_close)
    setupDescription()

    presenter.attachView(this)
    // On a first launch savedInstanceState is null, so restoreState receives null.
    presenter.restoreState(savedInstanceState?.getParcelable("se.meldenia.coop:PRESENTER_STATE"))
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return if (item.itemId == android.R.id.home) {
      finish()
      true
    } else
      super.onOptionsItemSelected(item)
  }

  override fun onResume() {
    super.onResume()
    firebaseTracker.logScreen(this, Screen.PointsInfoRoute())
  }

  private fun setupDescription() {
    val currentText = binding.readMore.text
    // Starting from the layout's current text keeps it, with the coloured label appended after a
    // space; the click listener is on the whole view, not just the label.
    val spannableStringBuilder = SpannableStringBuilder(currentText)
    val toAppend = getString(R.string.coop_se)
    spannableStringBuilder.append(" ")
    spannableStringBuilder.append(toAppend)
    spannableStringBuilder.colorSubstring(
      ContextCompat.getColor(this, color.colorAccent),
      toAppend
    )
    binding.readMore.setText(spannableStringBuilder)
    binding.readMore.setOnClickListener {
      openUrl("https://www.shop.example/medlem/tjana-poang-online")
    }
  }

  companion object {
    fun newIntent(context: Context) = Intent(context, PointsInfoActivity::class.java)
  }
}
