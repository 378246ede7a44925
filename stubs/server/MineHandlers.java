package server;

/**
 * Backend stand-in: work experiences.
 */
public class MineHandlers {

    MineHandlers(BackendServer server) {
    }
}
