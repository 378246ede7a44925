package server;

/**
 * Backend stand-in: applications, processes and chat groups.
 */
public class MessageHandlers {

    MessageHandlers(BackendServer server) {
    }
}
