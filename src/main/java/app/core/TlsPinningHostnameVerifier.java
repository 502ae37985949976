/*
 * Hostname verifier that adds public-key pinning on top of the platform's default check. The
 * constructor reads domain-config entries from an XML resource into pinConfigs; each entry holds
 * domain names with an includeSubdomains flag and a set of pins, and a parse failure sets
 * pinConfigs to null. verify first requires the default verifier to accept the host, then hashes
 * the leaf certificate's public key with SHA-256. It finds the first config that names the host
 * and accepts only if that config's pins contain the hash. Hosts with no config are accepted.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import de.talnolor.common.R;
import de.talnolor.utils.AppUtils;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@SuppressLint({"NewApi"})
public final class TlsPinningHostnameVerifier implements HostnameVerifier {

    // Holds the parsed configs in file order. It becomes null after a failed parse, and verify
    // then rejects every host.
    public ArrayList pinConfigs = new ArrayList();

    public TlsPinningHostnameVerifier(@NonNull Context context) {
        try {
            XmlResourceParser xml = context.getResources().getXml(R.xml.haf_network_security_config);
            try {
                // Moves to the root start tag and requires network-security-config.
                xml.next();
                xml.nextTag();
                xml.require(XmlPullParser.START_TAG, (String) null, "network-security-config");
                // Only domain-config children of the root are parsed; every other element is
                // skipped along with its contents. The loop ends on the root's end tag.
                while (xml.next() != XmlPullParser.END_TAG) {
                    if (xml.getEventType() == XmlPullParser.START_TAG && "domain-config".equals(xml.getName())) {
                        parseDomainConfig(xml);
                    } else if (xml.getEventType() == XmlPullParser.START_TAG) {
                        skipElement(xml);
                    }
                }
            } catch (Throwable error) {
                // On any failure the parser is closed before the error is rethrown. A failure
                // during close is attached as suppressed, so the original error stays the primary
                // one.
                if (xml != null) {
                    try {
                        xml.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
                throw error;
            }
            xml.close();
        } catch (IOException | XmlPullParserException e) {
            // Only IOException and XmlPullParserException reach this handler; other errors
            // propagate out of the constructor.
            if (AppUtils.isDebug()) {
                Log.e("TlsPinning", "Invalid TLS pinning configuration! HTTPS in WebViews is now disabled", e);
            }
            // Configs added before the failure are discarded along with the list.
            pinConfigs = null;
        }
    }

    // Returns the first config with a matching domain entry, or null. A name matches the exact
    // host, and with includeSubdomains also any host ending in a dot followed by the name: ab.cd
    // matches x.ab.cd but not xab.cd. pinConfigs must be non-null here, which verify checks before
    // calling.
    public final DomainConfig findDomainConfig(String host) {
        ArrayList<DomainConfig> configs = pinConfigs;
        for (DomainConfig config : configs) {
            Iterator it = config.domains.iterator();
            while (it.hasNext()) {
                DomainEntry domain = (DomainEntry) it.next();
                String name = domain.name;
                if (name.equals(host) || domain.includeSubdomains && host.endsWith("." + name)) {
                    return config;
                }
            }
        }
        return null;
    }

    // Expects the parser on a domain-config start tag. It collects the domain and pin-set children
    // into one DomainConfig, skips unknown children, and leaves the parser on the matching end
    // tag.
    public final void parseDomainConfig(XmlResourceParser xmlResourceParser) throws IOException, XmlPullParserException {
        String text;
        xmlResourceParser.require(XmlPullParser.START_TAG, (String) null, "domain-config");
        ArrayList<DomainEntry> arrayList = new ArrayList<>();
        HashSet<Pin> hashSet = new HashSet<>();
        while (xmlResourceParser.next() != XmlPullParser.END_TAG) {
            if (xmlResourceParser.getEventType() == XmlPullParser.START_TAG) {
                if ("domain".equals(xmlResourceParser.getName())) {
                    xmlResourceParser.require(XmlPullParser.START_TAG, (String) null, "domain");
                    // includeSubdomains defaults to false when the attribute is absent.
                    boolean attributeBooleanValue = xmlResourceParser.getAttributeBooleanValue((String) null, "includeSubdomains", false);
                    if (xmlResourceParser.next() == XmlPullParser.TEXT) {
                        text = xmlResourceParser.getText();
                        xmlResourceParser.nextTag();
                    } else {
                        text = "";
                    }
                    xmlResourceParser.require(XmlPullParser.END_TAG, (String) null, "domain");
                    arrayList.add(new DomainEntry(text, attributeBooleanValue));
                } else if ("pin-set".equals(xmlResourceParser.getName())) {
                    xmlResourceParser.require(XmlPullParser.START_TAG, (String) null, "pin-set");
                    while (xmlResourceParser.next() != XmlPullParser.END_TAG) {
                        if (xmlResourceParser.getEventType() == XmlPullParser.START_TAG && "pin".equals(xmlResourceParser.getName())) {
                            xmlResourceParser.require(XmlPullParser.START_TAG, (String) null, "pin");
                            String attributeValue = xmlResourceParser.getAttributeValue((String) null, "digest");
                            if (xmlResourceParser.next() == XmlPullParser.TEXT) {
                                String text2 = xmlResourceParser.getText();
                                xmlResourceParser.nextTag();
                                text = text2;
                            } else {
                                text = "";
                            }
                            xmlResourceParser.require(XmlPullParser.END_TAG, (String) null, "pin");
                            // A pin without a digest attribute is recorded with the digest name
                            // SHA-256.
                            hashSet.add(new Pin(attributeValue == null ? "SHA-256" : attributeValue, text));
                        }
                    }
                    xmlResourceParser.require(XmlPullParser.END_TAG, (String) null, "pin-set");
                } else {
                    skipElement(xmlResourceParser);
                }
            }
        }
        // The config is added even when it has no domains or no pins; a config with no domains is
        // never returned by findDomainConfig.
        pinConfigs.add(new DomainConfig(arrayList, hashSet));
        xmlResourceParser.require(XmlPullParser.END_TAG, (String) null, "domain-config");
    }

    // Passes over the current start tag and all of its nested content, ending on its end tag.
    private static void skipElement(XmlResourceParser parser) throws IOException, XmlPullParserException {
        // Starts at depth 1 for the start tag already read. For example, <a><b/></a> goes 1, 2, 1,
        // 0 and stops on the end tag of a.
        int depth = 1;
        while (depth != 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }

    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String host, SSLSession session) {
        // A failed configuration parse leaves pinConfigs null, and no host is then accepted.
        if (pinConfigs == null) {
            return false;
        }
        // Pinning only adds to the default hostname check, and a host the default check rejects is
        // refused without any hashing.
        if (HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session)) {
            try {
                // Index 0 is the peer's own certificate. Its encoded public key is hashed with
                // SHA-256 and Base64-encoded with flag 2 (NO_WRAP), so the result has no line
                // breaks and can be compared with pin text.
                Certificate certificate = session.getPeerCertificates()[0];
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                byte[] encoded = certificate.getPublicKey().getEncoded();
                if (encoded == null) {
                    Log.e("TlsPinning", "TLS Pinning error: public key does not support encoding");
                    return false;
                }
                messageDigest.update(encoded);
                String encodeToString = Base64.encodeToString(messageDigest.digest(), 2);
                DomainConfig config = findDomainConfig(host);
                // The hash is computed before the lookup, yet a host with no matching config is
                // accepted on the default check alone.
                if (config == null) {
                    return true;
                }
                Set pins = config.pins;
                // The actual pin always carries the digest name SHA-256 and is checked against the
                // config's pins under that name.
                Pin actualPin = new Pin("SHA-256", encodeToString);
                boolean contains = pins.contains(actualPin);
                if (!contains && AppUtils.isDebug()) {
                    Log.e("TlsPinning", "TLS PINNING ERROR: Fingerprints do not match! expected: " + pins + " actual: " + actualPin);
                }
                return contains;
            } catch (SSLPeerUnverifiedException | NoSuchAlgorithmException e) {
                // An unverified peer or missing SHA-256 support makes verify reject the host.
                if (AppUtils.isDebug()) {
                    Log.e("TlsPinning", "Error in SSL pinning", e);
                    return false;
                }
                return false;
            }
        }
        return false;
    }
}
