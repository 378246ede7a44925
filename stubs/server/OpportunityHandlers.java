package server;

/**
 * Backend stand-in: jobs, favourites, applications, chat groups, categories.
 */
public class OpportunityHandlers {

    OpportunityHandlers(BackendServer server) {
    }
}
