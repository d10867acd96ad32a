// Stand-in for Firebase Cloud Firestore's entry point (com.google.firebase.firestore.FirebaseFirestore):
// an in-memory store for this process, no server. Documents are kept by path "collection/id"; after
// every write each registered listener re-reads what it watches and posts the change to the main thread.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    final Map<String, Map<String, Object>> docs = new HashMap<>();
    private final List<Watch> watches = new ArrayList<>();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Runs the function at once; its writes are applied together only if it and every write succeed. */
    public synchronized <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        Transaction transaction = new Transaction(this);
        try {
            TResult result = updateFunction.apply(transaction);
            Map<String, Map<String, Object>> staged = new HashMap<>();
            for (Object[] w : transaction.writes) {
                String path = ((DocumentReference) w[0]).path;
                if (w[1] == null) {
                    staged.put(path, toData(w[2]));
                    continue;
                }
                Map<String, Object> current = staged.containsKey(path) ? staged.get(path) : docs.get(path);
                if (current == null) {
                    throw new FirebaseFirestoreException("No document to update: " + path,
                            FirebaseFirestoreException.Code.NOT_FOUND);
                }
                Map<String, Object> updated = new HashMap<>(current);
                updated.put((String) w[1], normalize(w[2]));
                staged.put(path, updated);
            }
            write(staged);
            return Tasks.forResult(result);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    synchronized void write(Map<String, Map<String, Object>> changes) {
        docs.putAll(changes);
        for (Watch w : new ArrayList<>(watches)) w.check();
    }

    synchronized ListenerRegistration watch(Watch w) {
        watches.add(w);
        w.check();
        return w;
    }

    synchronized void unwatch(Watch w) {
        watches.remove(w);
    }

    /** A Map is copied; any other object gives its bean properties, read through its getters. */
    static Map<String, Object> toData(Object o) {
        Map<String, Object> data = new HashMap<>();
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) data.put(e.getKey().toString(), normalize(e.getValue()));
            return data;
        }
        try {
            for (Method m : o.getClass().getMethods()) {
                String n = m.getName();
                if (m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers()) || n.equals("getClass")
                        || m.isAnnotationPresent(Exclude.class)) continue;
                String p;
                if (n.startsWith("get") && n.length() > 3) p = n.substring(3);
                else if (n.startsWith("is") && n.length() > 2 && m.getReturnType() == boolean.class) p = n.substring(2);
                else continue;
                data.put(Character.toLowerCase(p.charAt(0)) + p.substring(1), normalize(m.invoke(o)));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return data;
    }

    /** Whole numbers are stored as Long and fractions as Double, as Firestore stores them. */
    static Object normalize(Object v) {
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Float) return ((Float) v).doubleValue();
        return v;
    }

    /** A listener's registration; check() runs under the store's lock after each write. */
    abstract static class Watch implements ListenerRegistration {
        private final Handler main = new Handler(Looper.getMainLooper());
        private volatile boolean removed;

        abstract void check();

        void post(Runnable r) {
            main.post(() -> {
                if (!removed) r.run();
            });
        }

        @Override
        public void remove() {
            removed = true;
            getInstance().unwatch(this);
        }
    }
}
