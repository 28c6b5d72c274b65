/*
 * Runnable that shows a short toast saying no email client is installed; MailtoWebViewClient posts
 * it to the UI thread.
 */
package app.mail;

import android.app.Activity;
import android.widget.Toast;

public final class NoMailClientToast implements Runnable {
  public final Activity activity;

  public NoMailClientToast(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Toast.makeText(activity, "No email clients installed.", Toast.LENGTH_SHORT).show();
  }
}
