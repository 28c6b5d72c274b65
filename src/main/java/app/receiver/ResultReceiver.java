/*
 * Parcelable handle that lets a result code and Bundle be delivered back across processes through
 * IResultReceiver. Writing it to a parcel lazily creates a ReceiverStub and writes its binder;
 * reading it back wraps that binder with Stub.asInterface. Incoming send calls are posted to
 * handler when one is set, or otherwise run on the calling thread. Either way they end in
 * onReceiveResult, which subclasses override.
 */
package app.receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultReceiver implements Parcelable {
  IResultReceiver receiver;
  final boolean isLocal;
  final Handler handler;

  protected void onReceiveResult(int resultCode, Bundle resultData) {

  }

  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<ResultReceiver> CREATOR =
      new Parcelable.Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel parcel) {
          return new ResultReceiver(parcel);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
          return new ResultReceiver[size];
        }
      };

  public void writeToParcel(Parcel dest, int flags) {
    synchronized (this) {
      // Created under the lock on first write, so repeated or concurrent writes share one stub and
      // one binder.
      if (this.receiver == null) {
        this.receiver = new ReceiverStub();
      }
      dest.writeStrongBinder(this.receiver.asBinder());
    }
  }

  class ReceiverStub extends IResultReceiver.Stub {
    @Override
    public void send(int resultCode, Bundle resultData) {
      Handler handler = ResultReceiver.this.handler;
      if (handler != null) {
        handler.post(new ResultRunnable(resultCode, resultData));
      } else {
        ResultReceiver.this.onReceiveResult(resultCode, resultData);
      }
    }
  }

  /**
   * A receiver read from a parcel has no handler and isLocal false; writing it again forwards the
   * same remote binder.
   */
  ResultReceiver(Parcel in) {
    this.isLocal = false;
    this.handler = null;
    this.receiver = IResultReceiver.Stub.asInterface(in.readStrongBinder());
  }

  class ResultRunnable implements Runnable {
    final int resultCode;
    final Bundle resultData;

    ResultRunnable(int resultCode, Bundle resultData) {
      this.resultCode = resultCode;
      this.resultData = resultData;
    }

    public void run() {
      ResultReceiver.this.onReceiveResult(this.resultCode, this.resultData);
    }
  }
}
