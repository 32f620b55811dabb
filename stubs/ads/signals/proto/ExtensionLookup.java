// Stand-in for a lite message runtime: extension registry (no extensions). Not a real runtime.
package ads.signals.proto;

public class ExtensionLookup {
}
