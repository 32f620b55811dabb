// Stand-in for a lite message runtime: marker for messages and builders. Not a real runtime.
package ads.signals.proto;

public interface LiteMessageOrBuilder {
}
