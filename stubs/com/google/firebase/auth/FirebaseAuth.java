// Stand-in for Firebase Authentication (not served by any registry): email/password accounts kept in this process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();
    // email -> {uid, password}, shared by every instance of the process
    private static final Map<String, String[]> ACCOUNTS = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {}

    public static FirebaseAuth getInstance() { return getInstance(FirebaseApp.getInstance()); }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCES.computeIfAbsent(app.getName(), k -> new FirebaseAuth());
    }

    public FirebaseUser getCurrentUser() { return currentUser; }

    public void signOut() { currentUser = null; }

    /**
     * Any password is accepted here and the task is already complete; Firebase Authentication
     * refuses passwords under six characters and completes the task later.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        String[] account;
        synchronized (ACCOUNTS) {
            if (ACCOUNTS.containsKey(email))
                return Tasks.forException(new Exception("The email address is already in use by another account."));
            String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
            StringBuilder uid = new StringBuilder();
            for (int i = 0; i < 28; i++) uid.append(chars.charAt(RANDOM.nextInt(chars.length())));
            account = new String[] {uid.toString(), password};
            ACCOUNTS.put(email, account);
        }
        return signIn(account);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String[] account;
        synchronized (ACCOUNTS) { account = ACCOUNTS.get(email); }
        if (account == null)
            return Tasks.forException(new Exception("There is no user record corresponding to this identifier. The user may have been deleted."));
        if (!account[1].equals(password))
            return Tasks.forException(new Exception("The password is invalid or the user does not have a password."));
        return signIn(account);
    }

    private Task<AuthResult> signIn(String[] account) {
        currentUser = new FirebaseUser(account[0]);
        return Tasks.forResult(new AuthResult(currentUser));
    }
}
