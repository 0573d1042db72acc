// Replacement for RxHttp's cache modes (not served by any registry).
package l.f.b;

public enum b {
    /** Ask the network; when that fails, answer from the last good response to the same request. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
