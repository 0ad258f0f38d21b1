/* Part of the backend stand-in (see StandInServer): the Home tab: home data, teachers by type, categories, course lists and search. */
package standin;

class Home {
    static void register(StandInServer server) {
    }
}
