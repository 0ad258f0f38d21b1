/* Part of the backend stand-in (see StandInServer): teacher profile, schedule, home page, courses and calls. */
package standin;

class Teacher {
    static void register(StandInServer server) {
    }
}
