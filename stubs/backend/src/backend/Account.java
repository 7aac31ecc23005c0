// Stand-in for the app's backend, written for tests and local runs: one registered user, kept in memory.
package backend;

import java.util.HashMap;
import java.util.Map;

/** One registered user. Other route files keep their per-user state in {@link #store}. */
public class Account {
    public final int id;
    public String mobile, password, nickname, avatar, inviteCode, token;
    /** Membership level, 0 for every new account. */
    public int isRole;
    /** An account warning (HTML); while set, requests that need this login are answered 999 with it. */
    public String warn;
    public final Map<String, Object> store = new HashMap<>();

    public Account(int id, String mobile) {
        this.id = id;
        this.mobile = mobile;
    }
}
