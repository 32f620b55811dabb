// Stand-in for a lite message runtime: builder for SignalConfig. Not a real runtime.
package ads.signals.proto;

public final class SignalConfigBuilder {
    SignalConfigBuilder(Void unused) {
    }
}
