// Replacement for RxHttp's cache modes (not served by any registry), in the library's own
// package name.
package rxhttp.wrapper.cahce;

/**
 * RxHttp defines more cache modes; only this one exists here.
 */
public enum CacheMode {
    /** Ask the network; when that fails, answer from the last good response to the same request. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
