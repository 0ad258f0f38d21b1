/* Part of the backend stand-in (see StandInServer): live classes, the live room and open-class replays. */
package standin;

class Live {
    static void register(StandInServer server) {
    }
}
