package server;

/**
 * Backend stand-in: posts, comments and likes.
 */
public class CircleHandlers {

    CircleHandlers(BackendServer server) {
    }
}
