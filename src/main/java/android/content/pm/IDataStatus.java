/*
 * Carries a single string status callback across Binder IPC. Stub.asInterface turns an IBinder
 * into an IDataStatus: the local object when it lives in the same process, otherwise a Proxy. The
 * Proxy writes the interface token and the string into a Parcel and sends it as transaction code
 * 1. On the receiving side, Stub.onTransact checks the token, reads the string and calls the
 * implementation. A process-wide default implementation can be installed once, and the Proxy uses
 * it when the remote side does not handle the call.
 */
package android.content.pm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDataStatus extends IInterface {
    void onStatusListner(String str) throws RemoteException;

    public static abstract class Stub extends Binder implements IDataStatus {
        private static final String DESCRIPTOR = "android.content.pm.IDataStatus";
        /**
         * Proxy.transact and the onTransact switch use the literal 1, so they must keep matching
         * this value.
         */
        static final int TRANSACTION_onStatusListner = 1;

        private static class Proxy implements IDataStatus {
            public static IDataStatus sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "android.content.pm.IDataStatus";
            }

            public void onStatusListner(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.content.pm.IDataStatus");
                    data.writeString(str);
                    // transact returns false when the remote side did not handle the code; only
                    // then, and only if a default is set, is the call rerouted to it. Otherwise
                    // any exception written by the remote side is rethrown by readException.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().onStatusListner(str);
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static IDataStatus getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(IDataStatus iDataStatus) {
            // The default can be set only once: a second call or a null argument returns false and
            // leaves the existing one in place.
            if (Proxy.sDefaultImpl != null || iDataStatus == null) {
                return false;
            }
            Proxy.sDefaultImpl = iDataStatus;
            return true;
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDataStatus asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A same-process binder returns the object itself, so calls skip Parcel marshalling
            // entirely.
            if (localInterface == null || !(localInterface instanceof IDataStatus)) {
                return new Proxy(iBinder);
            }
            return (IDataStatus) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // The call throws unless the parcel starts with the token the Proxy wrote.
                    data.enforceInterface("android.content.pm.IDataStatus");
                    onStatusListner(data.readString());
                    reply.writeNoException();
                    return true;
                // IBinder.INTERFACE_TRANSACTION
                case 1598968902:
                    reply.writeString("android.content.pm.IDataStatus");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * A no-op implementation whose asBinder returns null, so it has no Binder to send across
     * processes.
     */
    public static class Default implements IDataStatus {
        public void onStatusListner(String status) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
