/* Part of the backend stand-in (see StandInServer): the Mine tab: profile, follows, ledger, recharge, appointments and ratings. */
package standin;

class Mine {
    static void register(StandInServer server) {
    }
}
