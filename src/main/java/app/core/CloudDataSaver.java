/*
 * Runs as a background task that saves one key/value pair to a cloud data deposit and reports a
 * status code to a callback. run holds the shared client's lock while it checks the input, builds
 * a request carrying an MD5 auth key derived from the client's secret, the token and the key, and
 * sends it. The callback is then called outside the lock. Missing input, a null result and any
 * thrown exception all end in status 100.
 */
package app.core;

import android.text.TextUtils;

import de.talnolor.cloud.model.CloudRequest;
import de.talnolor.cloud.model.CloudResult;
import de.talnolor.cloud.model.DataSaveRequestData;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.EncryptionUtils;

public final class CloudDataSaver implements Runnable {

    public final StatusCallback callback;
    public final String dataKey;
    public final String dataValue;
    public final String userToken;

    public CloudDataSaver(String str, String str2, String str3, DataSafeDepositCallback depositCallback) {
        this.userToken = str;
        this.dataKey = str2;
        this.dataValue = str3;
        this.callback = depositCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CloudStatus status;
        CloudClient client = CloudServices.client;
        String str = this.userToken;
        String str2 = this.dataKey;
        String str3 = this.dataValue;
        synchronized (client) {
            if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2) || str3 == null) {
                status = new CloudStatusResult(100);
            } else {
                status = null;
                try {
                    // Example: secret S, token T and key K hash the string "S#T#K". The empty-key
                    // branch never yields null here, because an empty key was already rejected
                    // above.
                    String authSource = TextUtils.isEmpty(str2) ? null : String.valueOf(client.authSecret) + "#" + str + "#" + str2;
                    DataSaveRequestData requestData = (DataSaveRequestData) new DataSaveRequestData.Builder().setUserToken(str).setDataSafeKey(str2).setDataSafeValue(str3).setAuthKey(authSource != null ? EncryptionUtils.md5(authSource) : null).setSwVersion(AppUtils.getAppVersionName(true)).setdId(client.deviceId).setInterVersion(client.interfaceVersion).setSwName(client.softwareName).setPlatform(CloudClient.platform).create();
                    CloudResult cloudResult = client.send(new CloudRequest(requestData));
                    if (cloudResult != null) {
                        status = new CloudStatusResult(cloudResult.getDataSafeDepositResp().getStatus());
                    }
                } catch (Exception e) {
                }
                if (status == null) {
                    status = new CloudStatusResult(100);
                }
            }
        }
        StatusCallback statusCallback = this.callback;
        if (statusCallback != null) {
            // Every branch above assigns status, so this dereference always has a value.
            statusCallback.onResult(status.index);
        }
    }
}
