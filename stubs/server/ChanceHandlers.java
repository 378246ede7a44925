package server;

/**
 * Backend stand-in: banners, prefectures and the job lists.
 */
public class ChanceHandlers {

    ChanceHandlers(BackendServer server) {
    }
}
