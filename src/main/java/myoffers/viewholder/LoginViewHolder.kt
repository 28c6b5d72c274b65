/*
 * A logged-out row with two buttons wired in init to the adapter listener. The log-in button calls
 * onLoginRequired and the create-user button calls onLoginClicked.
 */
package myoffers.viewholder

import android.view.View
import com.google.android.material.button.MaterialButton
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersAdapter

internal class LoginViewHolder(itemView: View, listener: MyOffersAdapter.Listener?) : MyOffersViewHolder(itemView) {

    private val logInButton: MaterialButton = itemView.findViewById(R.id.log_in_button)
    private val createUserButton: MaterialButton = itemView.findViewById(R.id.create_user_button)


    init {

        // Both handlers use the listener captured at construction, so a null listener turns every
        // tap into a no-op.
        logInButton.setOnClickListener {

            onLogInClicked(listener, it)
        }

        createUserButton.setOnClickListener {

            onCreateUserClicked(listener, it)
        }
    }

    private fun onLogInClicked(listener: MyOffersAdapter.Listener?, view: View) {

        listener?.onLoginRequired()
    }

    private fun onCreateUserClicked(listener: MyOffersAdapter.Listener?, view: View) {

        listener?.onLoginClicked()
    }
}
