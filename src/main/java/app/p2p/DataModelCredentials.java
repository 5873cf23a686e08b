/*
 * Adapts the credentials interface onto an SDK data model created for each instance. Every getter
 * and setter forwards directly to the model, so values live in the model and not in this object.
 */
package app.p2p;

import android.content.Context;

import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

public class DataModelCredentials implements UserCredentialsChannel.Credentials {

    /**
     * Public and replaceable, so the model can be swapped after construction.
     */
    public SDKDataModel dataModel;

    public DataModelCredentials(Context context) {
        dataModel = new AwSdkDataModelImpl(context);
    }

    @Override
    public void setPassword(char[] pass) {
        dataModel.setPasscode(pass);
    }

    @Override
    public String getUserName() {
        return dataModel.getUsername();
    }

    @Override
    public void setUserName(String username) {
        dataModel.setUsername(username);
    }

    @Override
    public char[] getPassword() {
        return dataModel.getPasscode();
    }
}
