package de.rendavia.mticket.model.log;

import android.os.Build;

import de.rendavia.mticket.model.KeyValueParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A client log message waiting for upload to the mobileService log: a code, a text, the time it
 * was written and its key/value parameters.
 */
public class LogMessage {
    private String date;
    private String messageCode;
    private String message;
    private List<KeyValueParam> params = new ArrayList<>();

    public LogMessage() {
        this.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        this.message = "";
    }

    public LogMessage(String date, String messageCode, String message, List<KeyValueParam> params) {
        this.date = date;
        this.messageCode = messageCode;
        this.message = message;
        this.params = params != null ? params : new ArrayList<>();
    }

    /** A message written now with the given parameters. */
    public LogMessage(String messageCode, String message, KeyValueParam... params) {
        this();
        this.messageCode = messageCode;
        this.message = message;
        for (KeyValueParam param : params) {
            addParam(param);
        }
    }

    public String getDate() {
        return date;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<KeyValueParam> getParams() {
        return params;
    }

    public void addParam(KeyValueParam param) {
        params.add(param);
    }

    /** The device's make, model and Android version. */
    public void addDeviceParams() {
        addParam(new KeyValueParam("Device", Build.MANUFACTURER + " " + Build.MODEL));
        addParam(new KeyValueParam("OS-Version", "Android " + Build.VERSION.RELEASE));
    }
}
