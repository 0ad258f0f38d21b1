/* Part of the backend stand-in (see StandInServer): the dynamics feed, comments and likes. */
package standin;

class Information {
    static void register(StandInServer server) {
    }
}
