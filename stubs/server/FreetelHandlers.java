package server;

/**
 * Backend stand-in: free calls and call minutes.
 */
public class FreetelHandlers {

    FreetelHandlers(BackendServer server) {
    }
}
