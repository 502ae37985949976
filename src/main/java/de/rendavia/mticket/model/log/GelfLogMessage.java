/*
 * Builds a GELF log message by adding key/value parameters to the inherited LogMessage. These
 * parameters are a level, a prefixed message stored under both the short and compact keys, and
 * component, version, user agent, hashed device id and revision details. The full constructor sets
 * the message code and then calls the setters in a fixed order. The no-argument constructor adds
 * nothing, so whoever uses it must add the parameters through the public setters.
 */
package de.rendavia.mticket.model.log;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.helper.DeviceId;
import de.rendavia.mticket.helper.ManifestMetaDataKey;
import de.rendavia.mticket.helper.ManifestMetaDataSourceKt;
import de.rendavia.mticket.model.KeyValueParam;

import unnamed.MessageFormatter;

@SuppressWarnings("unused")
public class GelfLogMessage extends LogMessage
{
    private static final String MESSAGE_CODE = "gelf";

    private static final String KEY_LOG_LEVEL = "level";

    @SuppressWarnings("SpellCheckingInspection")
    private static final String KEY_SHORT_MESSAGE = "short_message";

    @SuppressWarnings("SpellCheckingInspection")
    private static final String KEY_COMPACT_MESSAGE = "compact_message";

    private static final String KEY_USER_AGENT = "User-Agent";

    private static final String KEY_RELEASE_VERSION = "Release-Version";

    private static final String KEY_DEVICE_IDENTIFIER = "Device-Identifier";

    private static final String KEY_COMPONENT = "Component";

    private static final String KEY_REVISION = "Revision";

    /**
     * Syslog-style severities. toString gives the lowercase word that setLogLevel stores as the
     * level value.
     */
    public enum LogLevel
    {
        LEVEL_EMERGENCY("emergency"),
        LEVEL_ALERT("alert"),
        LEVEL_CRITICAL("critical"),
        LEVEL_ERROR("error"),
        LEVEL_WARNING("warning"),
        LEVEL_NOTICE("notice"),
        LEVEL_INFO("info"),
        LEVEL_DEBUG("debug");

        private String level;

        LogLevel(String level)
        {
            this.level = level;
        }

        @Override
        public String toString()
        {
            return level;
        }
    }

    public GelfLogMessage()
    {
    }

    /**
     * This constructor sets the message code to "gelf".
     *
     * @param logLevel Gelf specific log level.
     * @param shortMessage A short human readable message that will be prefixed
     */
    public GelfLogMessage(LogLevel logLevel, String shortMessage, Context ctx)
    {
        this.setMessageCode(GelfLogMessage.MESSAGE_CODE);
        this.setLogLevel(logLevel);
        this.setShortMessage(shortMessage);
        this.addDeviceParams();
        this.addUserAgent(ctx);
    }

    public void addUserAgent(Context ctx)
    {
        // The active backend supplies the API version and the user agent. Each call adds all of
        // these parameters again through addParam.
        Backend b = BackendManager.getActiveBackend();

        /* Additional parameter */
        this.addParam(new KeyValueParam(GelfLogMessage.KEY_COMPONENT,
                "MobileShop Android"));
        this.addParam(new KeyValueParam(GelfLogMessage.KEY_RELEASE_VERSION, b.getMobileServiceAPIVersion()));
        this.addParam(new KeyValueParam(GelfLogMessage.KEY_USER_AGENT, b.getUserAgent(ctx)));

        /* Device identifier */
        this.addParam(new KeyValueParam(GelfLogMessage.KEY_DEVICE_IDENTIFIER, DeviceId.getHashedDeviceId(ctx)));


        // Joins two manifest meta-data entries, the revision and the commit hash, into one value
        // separated by a spaced dash.
        String revision = ManifestMetaDataSourceKt.getMetaData(ctx, ManifestMetaDataKey.REVISION) + " - " + ManifestMetaDataSourceKt.getMetaData(ctx, ManifestMetaDataKey.COMMIT_HASH);
        this.addParam(new KeyValueParam(GelfLogMessage.KEY_REVISION, revision));
    }

    public void setLogLevel(GelfLogMessage.LogLevel logLevel)
    {
        // A null level is skipped, so no level parameter is added at all.
        if (logLevel == null)
        {
            return;
        }

        this.addParam(new KeyValueParam(GelfLogMessage.KEY_LOG_LEVEL, logLevel.toString()));
    }

    public void setShortMessage(String shortMessage)
    {
        // The formatter receives the fixed prefix and the given message, and its single result is
        // stored under both the short and the compact key.
        String msg = MessageFormatter.format("MobileShop Android: ", shortMessage);
        this.addParam(new KeyValueParam(GelfLogMessage.KEY_SHORT_MESSAGE, msg));
        this.addParam(new KeyValueParam(GelfLogMessage.KEY_COMPACT_MESSAGE, msg));
    }
}
