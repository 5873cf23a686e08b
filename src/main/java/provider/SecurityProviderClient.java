package provider;

import android.content.Context;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import service.SecurityClient;

/**
 * Connection to the security provider for signing; connecting and the pipe and callback handling
 * are those of SecurityClient.
 */
public class SecurityProviderClient extends SecurityClient {

    public SecurityProviderClient(@NonNull Context context) {
        super(context);
    }

    public void sign(String keyType, ParcelFileDescriptor input, SignatureCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeString(keyType);
        call(TRANSACTION_SIGN, data, input, callback.asBinder());
    }
}
