package server;

/**
 * Backend stand-in: trace uploads.
 */
public class TraceHandlers {

    TraceHandlers(BackendServer server) {
    }
}
