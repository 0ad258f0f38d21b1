/* Part of the backend stand-in (see StandInServer): after-class homework and the application to become a teacher. */
package standin;

class Teaching {
    static void register(StandInServer server) {
    }
}
