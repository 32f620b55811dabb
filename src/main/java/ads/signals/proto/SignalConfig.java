/*
 * Defines a lite message that holds a settings sub-message and an int flags value. A shared
 * default instance is built and registered when the class loads, and parsing and builders both
 * start from it. The static setters change a given instance's fields directly, and getConfig
 * substitutes the settings default when no settings have been set.
 */
package ads.signals.proto;

import com.google.android.gms.internal.ads.zzgex;

public final class SignalConfig extends LiteMessage<SignalConfig, SignalConfigBuilder> implements LiteMessageOrBuilder {
    private static final SignalConfig DEFAULT_INSTANCE;
    private SignalSettings config;
    private int flags;

    static  {
        SignalConfig signalconfig = new SignalConfig();
        DEFAULT_INSTANCE = signalconfig;
        // Registering at class load lets the message runtime look up this default by class before
        // parseFrom or newBuilder uses it.
        LiteMessage.registerDefaultInstance(SignalConfig.class, signalconfig);
    }

    public static SignalConfig getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static SignalConfig parseFrom(zzgex bytes, ExtensionLookup registry)
    {
        return LiteMessage.parseMessage(DEFAULT_INSTANCE, bytes, registry);
    }

    public static SignalConfigBuilder newBuilder()
    {
        return (SignalConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void clearFlags(SignalConfig signalconfig)
    {
        signalconfig.flags = 0;
    }

    public static void setConfig(SignalConfig signalconfig, SignalSettings signalsettings)
    {
        // Calling getClass() on a null argument throws NullPointerException, so this setter never
        // stores null into config.
        signalsettings.getClass();
        signalconfig.config = signalsettings;
    }

    // Message runtime dispatch: initialization check, schema info, new instance, builder, default instance.
    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj1)
    {
        // Dispatch codes start at 1, so code 4 lands on case 3 and yields a fresh instance.
        switch (i - 1)
        {
        case 2:
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[] {
                "", ""
            });

        case 3:
            return new SignalConfig();

        case 4:
            return new SignalConfigBuilder(null);

        case 5:
            return DEFAULT_INSTANCE;

        case 0:
            return Byte.valueOf((byte)1);

        case 1:
            return null;

        default:
            return null;
        }
    }

    public final SignalSettings getConfig()
    {
        SignalSettings signalsettings = config;
        // An unset field reads as the shared settings default instead of null, so callers need no
        // null check.
        if (signalsettings != null)
        {
            return signalsettings;
        } else
        {
            return SignalSettings.getDefaultInstance();
        }
    }

    public final int getFlags()
    {
        return flags;
    }

}
