/*
 * Keeps one token per requesting URL in a map owned by a process-wide instance, with a status that
 * becomes Updated once any token is stored. sharedInstance builds that instance lazily, using a
 * supplied creator when one is given. Map reads and writes all go through one lock.
 */
package com.weldabex.cloudcheck.common.enviroment;

import android.content.Context;

import com.weldabex.cloudcheck.smartifi.server.responses.data.Token;

import java.util.HashMap;

public class TokenManager {
    static private TokenManager sharedInstance;
    private final Object mLock = new Object();
    private Status mStatus = Status.NotInitilized;
    private final HashMap<String, Token> mTokens = new HashMap<>();

    public enum Status {
        NotInitilized,
        Initilized,
        Updating,
        Updated,
        Error
    }

    private void init() {
        changeStatus(Status.Initilized);
    }

    public Token getToken(String url) {
        synchronized (this.mLock) {
            // Returns null when no token has been stored for that exact URL.
            return this.mTokens.get(url);
        }
    }

    public void update(Token token) {
        synchronized (this.mLock) {
            // Keyed by the URL that requested the token, so a newer token for the same URL
            // replaces the old one.
            this.mTokens.put(token.getRequestedByUrl(), token);
            changeStatus(Status.Updated);
        }
    }

    private void changeStatus(Status newStatus) {
        this.mStatus = newStatus;
    }

    public String toString() {
        return "[" + this.mStatus + ", " + this.mTokens + "]";
    }

    public static TokenManager sharedInstance(Context applicationContext) {
        return sharedInstance(applicationContext, null);
    }

    public TokenManager(Context context) {
        init();
    }

    public static TokenManager sharedInstance(Context applicationContext, TokenManagerCreator creator) {
        // The creator is consulted only on the first call; later calls return the existing
        // instance whatever creator is passed.
        if (sharedInstance == null) {
            if (creator != null) {
                sharedInstance = creator.create(applicationContext);
            } else {
                sharedInstance = new TokenManager(applicationContext);
            }
        }
        return sharedInstance;
    }

    public interface TokenManagerCreator {
        TokenManager create(Context context);
    }
}
