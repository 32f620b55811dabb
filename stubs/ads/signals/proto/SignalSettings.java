// Stand-in for a lite message runtime: empty settings message. Not a real runtime.
package ads.signals.proto;

public final class SignalSettings {
    private static final SignalSettings DEFAULT_INSTANCE = new SignalSettings();

    public static SignalSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
