/*
 * Turns fixed client, authentication and configuration settings into request objects. The
 * constructor checks every required input up front, and buildRequest assembles the request
 * envelope from the stored values after checking that the chosen authentication type has its
 * credential. buildServiceRequest and buildSingleServiceRequest start from that envelope and
 * attach the service frames to send, and a single frame gets a fresh request config.
 */
package app.core;

import android.os.Build;

import androidx.annotation.NonNull;

import de.talnolor.hci.model.HCIAuth;
import de.talnolor.hci.model.HCIAuthType;
import de.talnolor.hci.model.HCIClient;
import de.talnolor.hci.model.HCIClientId;
import de.talnolor.hci.model.HCIClientType;
import de.talnolor.hci.model.HCIExtension;
import de.talnolor.hci.model.HCIPolylineEncoding;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIRequestConfig;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequest;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCIVersion;
import de.talnolor.utils.HciInterfaceAuthentication;
import de.talnolor.utils.HciInterfaceClient;
import de.talnolor.utils.HciInterfaceConfiguration;

import java.util.Collections;
import java.util.List;

/**
 * Builder for HCI requests.
 * This class is used to build HCI requests.
 */
public abstract class HciRequestBuilder2 {
    public final HCIVersion version;
    public final String language;
    public final HciInterfaceConfiguration configuration;

    /**
     * Type and credentials are copied from the authentication object at construction; either
     * credential may be null, and buildRequest checks only the one the type needs.
     */
    public final HCIAuthType authType;
    public final String aid;
    public final String hash;

    public final HciInterfaceClient client;

    public HciRequestBuilder2(String version, String language, HciInterfaceAuthentication authentication, HciInterfaceConfiguration configuration, HciInterfaceClient client) {
        // The version string is parsed before the null checks below and is not itself checked for
        // null here.
        this.version = HCIVersion.fromValue(version);
        if (language != null) {
            this.language = language;
        } else {
            // A missing argument throws IllegalArgumentException naming it, so no builder exists
            // with a null language, configuration, authentication or client.
            throw new IllegalArgumentException("missing language");
        }
        if (configuration != null) {
            this.configuration = configuration;
        } else {
            throw new IllegalArgumentException("missing configuration");
        }
        if (authentication != null) {
            this.authType = HCIAuthType.fromValue(authentication.getType());
            this.aid = authentication.getAid();
            this.hash = authentication.getHash();
        } else {
            throw new IllegalArgumentException("missing authentication");
        }
        if (client != null) {
            this.client = client;
        } else {
            throw new IllegalArgumentException("missing client");
        }
    }

    /**
     * Each call returns a new config, so frames never share one; polylines are requested in GPA
     * encoding.
     */
    public static HCIRequestConfig createRequestConfig() {
        HCIRequestConfig requestConfig = new HCIRequestConfig();
        requestConfig.setPolyEnc(HCIPolylineEncoding.GPA);

        return requestConfig;
    }

    @NonNull
    public final HCIRequest buildSingleServiceRequest(HCIServiceRequest serviceRequest, HCIServiceMethod method) {
        // Wraps one service request and method in a one-element frame list with its own config.
        return buildServiceRequest(
            Collections.singletonList(new HCIServiceRequestFrame(
                serviceRequest,
                method,
                createRequestConfig()))
        );
    }

    @NonNull
    public final HCIRequest buildServiceRequest(List<HCIServiceRequestFrame> methods) {
        var request = buildRequest();
        // Replaces the empty service list that buildRequest puts in.
        request.setSvcReqL(methods);
        return request;
    }

    @NonNull
    public final HCIRequest buildRequest() {
        var authentication = new HCIAuth(authType, aid, hash);
        // The chosen authentication type needs its matching credential
        switch (authentication.getType()) {
            // AID authentication with no aid, or HASH with no hash, fails on every build; other
            // types pass without a check.
            case AID:
                if (aid == null) {
                    throw new IllegalArgumentException("wrong configuration for authentication");
                }
                break;
            case HASH:
                if (hash == null) {
                    throw new IllegalArgumentException("wrong configuration for authentication");
                }
                break;
            default:
                break;
        }
        // The client type is fixed to AND; id, name, user agent, layout and version code come from
        // the client settings.
        var clientInfo = new HCIClient(HCIClientType.AND);
        clientInfo.setId(HCIClientId.fromValue(client.getClientID()));
        clientInfo.setName(client.getAppname());
        clientInfo.setUa(client.getUseragent());
        // The OS field joins "Android " with the platform's release string.
        clientInfo.setOs("Android " + Build.VERSION.RELEASE);
        clientInfo.setL(client.getClientLayout());
        clientInfo.setV(client.getVersionCode());
        // Resolution is sent only when bounds exist, as width x height, for example 1080x1920.
        if (client.getBounds() != null) {
            clientInfo.setRes(new StringBuilder()
                    .append(client.getBounds().width())
                    .append("x")
                    .append(client.getBounds().height())
                    .toString());
        }

        var request = new HCIRequest(authentication, clientInfo, language, version, Collections.emptyList());

        // The extension is set only when the configuration names one.
        if (configuration.getExtension() != null) {
            request.setExt(HCIExtension.fromValue(configuration.getExtension()));
        }

        return request;
    }
}
