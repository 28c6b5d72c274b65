/*
 * Shows a PeldaLix offer as a dialog that bounces into view with its image, name and description,
 * and passes taps on the container to an optional listener. newInstance stores the offer under
 * "offer" in the arguments and the lazy offer property reads it back, so the fragment has to be
 * created through newInstance. The view binding exists only from onCreateView to onDestroyView.
 * onStart scales the container in, and onViewCreated wires the clicks, loads the content and
 * starts the gift animation after a short delay. onDetach clears the listener, so setListener has
 * to be called again after a re-attach.
 */
package gift

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.binding.GiftExperienceDialogBinding
import com.squareup.picasso.Picasso
import app.core.ImageUrlTransformer
import com.squareup.picasso.Callback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.BounceInterpolator2
import se.ixvalor.data.offers.PeldaLix

class GiftDialogFragment : DialogFragment() {
  companion object {
    fun newInstance(peldaLix: PeldaLix): GiftDialogFragment {
      val fragment = GiftDialogFragment()
      val bundle = Bundle()
      bundle.putParcelable("offer", peldaLix)
      fragment.arguments = bundle
      return fragment
    }
  }

  private val offer: PeldaLix by lazy {
    // requireNotNull throws IllegalArgumentException when the argument is missing; the first read
    // happens in onViewCreated.
    requireNotNull(arguments?.getParcelable<PeldaLix>("offer") as? PeldaLix)
  }

  // Only valid between onCreateView and onDestroyView
  private var _binding: GiftExperienceDialogBinding? = null
  private val binding get() = _binding!!
  private var listener: ClickListener? = null

  interface ClickListener {
    fun onClick()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The style has to be set here, before the dialog is built.
    setStyle(STYLE_NO_TITLE, R.style.GiftDialog)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = GiftExperienceDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onDetach() {
    super.onDetach()
    listener = null
  }

  override fun onStart() {
    super.onStart()
    // Scales both axes from 0 to 1 over 700 ms. This runs on every onStart, so it plays again when
    // the dialog comes back into view.
    val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
    val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
    val animation = ObjectAnimator.ofPropertyValuesHolder(binding.dialogContainer, scaleX, scaleY)
    animation.duration = 700
    animation.interpolator = BounceInterpolator2()
    animation.start()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.close.setOnClickListener {
      dismiss()
    }

    // The image is loaded only when both imageUrl and the transformed URL are non-null. A failed
    // load shows product_missing.
    offer.content?.display?.imageUrl?.let { ImageUrlTransformer.transformUrl(it, false)?.let {
      Picasso.get().load(it).error(R.drawable.product_missing).into(binding.giftImage, object :
        Callback {
        override fun onSuccess() {

        }

        override fun onError(e: Exception?) {

        }
      })
    } }

    binding.giftName.text = offer.content?.appDisplay?.name
    binding.giftDescription.text = offer.content?.appDisplay?.descriptionBody
    binding.container.setOnClickListener {
      listener?.onClick()
    }
    // Start the gift animation shortly after the dialog is shown
    lifecycleScope.launch {
      delay(250L)
      binding.giftAnimView.playAnimation()
    }
  }

  fun setListener(listener: ClickListener) {
    this.listener = listener
  }
}
