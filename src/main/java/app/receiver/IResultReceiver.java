/*
 * Binder IPC contract with one call, send, which carries an int result code and an optional
 * Bundle. Stub is the receiving side: it attaches itself under DESCRIPTOR and decodes incoming
 * transactions in onTransact. asInterface hands back either a local implementation or a Proxy
 * around a remote binder. Proxy encodes send the same way onTransact decodes it: interface token,
 * result code, then a presence flag followed by the Bundle when present.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
  void send(int resultCode, Bundle resultData) throws RemoteException;

  abstract class Stub extends Binder implements IResultReceiver {
    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder gives null. A same-process binder already implementing this interface is
     * returned as is, with no parceling. Any other binder is wrapped in a Proxy.
     */
    public static IResultReceiver asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }
      IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
      if (iInterface != null && iInterface instanceof IResultReceiver) {
        return (IResultReceiver) iInterface;
      }
      return new Proxy(iBinder);
    }

    public IBinder asBinder() {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      String descriptor = DESCRIPTOR;
      // Only user-defined transaction codes carry the interface token.
      if (code >= 1 && code <= 16777215) {
        data.enforceInterface(descriptor);
      }
      // Interface transaction: answer with the descriptor.
      if (code == 1598968902) {
        reply.writeString(descriptor);
        return true;
      } else if (code == 1) {
        // Reads in the order Proxy.send writes: the result code first, then the flag and the
        // Bundle.
        send(data.readInt(), (Bundle) ParcelHelper.readNullableParcelable(data, Bundle.CREATOR));
        return true;
      } else {
        return super.onTransact(code, data, reply, flags);
      }
    }

    private static class Proxy implements IResultReceiver {
      private IBinder remoteBinder;

      Proxy(IBinder remote) {
        this.remoteBinder = remote;
      }

      @Override
      public IBinder asBinder() {
        return this.remoteBinder;
      }

      @Override
      public void send(int resultCode, Bundle resultData) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(resultCode);
          // The flag lets the reader tell a null Bundle apart from a written one: 1 means a Bundle
          // follows, 0 means null.
          if (resultData != null) {
            data.writeInt(1);
            resultData.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // Code 1 matches the send branch in onTransact; FLAG_ONEWAY with a null reply means
          // transact returns without waiting for the receiver.
          this.remoteBinder.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }
    }
  }

  class ParcelHelper {
    private static <T> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
      if (parcel.readInt() != 0) {
        return creator.createFromParcel(parcel);
      }
      return null;
    }
  }

  String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
}
