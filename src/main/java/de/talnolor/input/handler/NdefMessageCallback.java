package de.talnolor.input.handler;

import android.nfc.NdefMessage;

/** Receives the NDEF messages of the tags an NfcTagListener reads, of the MIME type it names. */
public interface NdefMessageCallback {
    boolean hasMimeType();

    String getMimeType();

    void onNdefMessages(NdefMessage[] messages);
}
