/*
 * Depending on kind, the class plays one of three roles. Kind 2 pushes bytes through a URL-safe
 * Base64 stream into an in-memory buffer and hands back the text once through toString. Kind 5
 * maps handler key ids to handlers and resolves Call operations against them. Kind 1 keeps a
 * listener and its hub so cleanup can unregister it. Each method casts primary and secondary to
 * the types its own kind stores.
 */
package app.hash;

import android.util.Base64;
import android.util.Base64OutputStream;

import java.util.concurrent.ConcurrentHashMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import tasks.Listener;
import tasks.Registration;
import tasks.Subscriber;
import listeners.ListenerHub;
import common.Callback;
import common.Event;
import common.HashLog;
import common.Source;

import eval.Call;
import eval.DefaultHandler;
import eval.Handler;
import eval.Key;
import eval.Operation;
import eval.Preconditions;
import eval.Request;
import eval.FirstBuiltInHandler;
import eval.SecondBuiltInHandler;
import eval.ThirdBuiltInHandler;
import eval.FourthBuiltInHandler;
import eval.FifthBuiltInHandler;
import eval.SixthBuiltInHandler;
import eval.SeventhBuiltInHandler;

// The kind decides what primary and secondary hold: kind 2 is a Base64 hash stream,
// kind 5 a handler table, kind 1 a listener registration.
public final class HashEncoder implements Subscriber, Callback {
    public final int kind;
    public Object primary;
    public Object secondary;

    public HashEncoder(Source source, Serializable secondary, int kind) {
        this.kind = kind;
        primary = source;
        this.secondary = secondary;
    }

    public HashEncoder(ListenerHub hub, Listener listener) {
        kind = 1;
        secondary = hub;
        primary = listener;
    }

    /**
     * Kinds other than 2 and 5 fall through to a concurrent map with an atomic counter.
     */
    public HashEncoder(int kind) {
        this.kind = kind;
        if (kind != 2) {
            if (kind != 5) {
                primary = new ConcurrentHashMap();
                secondary = new AtomicInteger();
                return;
            }
            // The built-in handlers are registered in this order, and put overwrites, so a later
            // handler wins any key id it shares with an earlier one.
            primary = new HashMap();
            secondary = new DefaultHandler();
            register(new FirstBuiltInHandler());
            register(new SecondBuiltInHandler());
            register(new ThirdBuiltInHandler());
            register(new FourthBuiltInHandler());
            register(new FifthBuiltInHandler());
            register(new SixthBuiltInHandler());
            register(new SeventhBuiltInHandler());
            return;
        }
        // The buffer starts at 4096 bytes and grows as needed.
        primary = new ByteArrayOutputStream(4096);
        // The text is a single URL-safe line with no line breaks.
        secondary = new Base64OutputStream((ByteArrayOutputStream) primary, Base64.NO_WRAP | Base64.URL_SAFE);
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            case 3:
                {
                    Event event = (Event) result;
                    return;
                }
            default:
                {
                    Event event = (Event) result;
                    return;
                }
        }
    }

    @Override
    public final void cleanup(Registration registration) {
        ((ListenerHub) this.secondary).listeners.remove((Listener) this.primary);
    }

    @Override
    public final String toString() {
        String text;
        // Closing the Base64 stream first flushes its last partial group and padding into the
        // buffer before the buffer is read.
        if (this.kind == 2) {
            try {
                ((Base64OutputStream) this.secondary).close();
            } catch (IOException e) {
                HashLog.e("HashManager: Unable to convert to Base64.", e);
            }
        } else {
            return super.toString();
        }
        try {
            ((ByteArrayOutputStream) this.primary).close();
            text = ((ByteArrayOutputStream) this.primary).toString();
        } catch (IOException e) {
            HashLog.e("HashManager: Unable to convert to Base64.", e);
            // If closing fails, the caller gets empty text rather than partial output.
            text = "";
        } finally {
            // Both fields are cleared whatever happens, so the encoded text can be read once; a
            // second call would cast and close null fields.
            this.primary = null;
            this.secondary = null;
        }
        return text;
    }

    public final Operation resolve(Request request, Operation operation) {
        // Validation runs before any dispatch, even for non-Call operations, which come back
        // unchanged.
        Preconditions.validate(request);
        if (operation instanceof Call) {
            Call call = (Call) operation;
            // A call name with no registered handler goes to the default handler, which still
            // receives the name and arguments.
            return (((Map) this.primary).containsKey(call.name) ? (Handler) ((Map) this.primary).get(call.name) : (DefaultHandler) this.secondary).invoke(call.name, request, call.arguments);
        }
        return operation;
    }

    /**
     * Keys are stored as decimal strings of their ids, so id 7 is stored under "7" and is found
     * only by a call named "7".
     */
    public final void register(Handler handler) {
        Iterator it = handler.keys.iterator();
        while (it.hasNext()) {
            ((Map) this.primary).put(Integer.valueOf(((Key) it.next()).id).toString(), handler);
        }
    }
}
