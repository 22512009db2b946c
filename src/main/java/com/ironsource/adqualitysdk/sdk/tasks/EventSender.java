/*
 * Task that builds a report from the client, adds the payload array under a key produced by
 * decryptString, and hands the report on to z.ﾒ wrapped together with this sender. decryptString
 * turns a seed, a key, a shift and the input into a string one character at a time, calling helper
 * methods found by reflection and cached in the shared map e.乁. The static sequence counters are
 * shared by every instance and rewritten on each call, so their values depend on the order of
 * calls across threads.
 */
package com.ironsource.adqualitysdk.sdk.tasks;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventSender extends ix {
    /**
     * Static counters written by both decryptString and ﾒ. Each write stores a sum modulo 128, so
     * after the first write a counter stays within 0 to 127.
     */
    public static int sequenceA = 1;
    public static int sequenceC;
    public static int sequenceB = 1;
    public static int sequenceD;
    public final aq client;
    /**
     * Passed as the second argument to client.ﻐ when the report is built.
     */
    public final boolean enabled;
    /**
     * Stored in the report under the key that decryptString returns.
     */
    public final JSONArray payload;
    public final aq.e listener;

    public EventSender(aq client, boolean enabled, JSONArray payload, aq.e listener) {
        this.client = client;
        this.enabled = enabled;
        this.payload = payload;
        this.listener = listener;
    }

    // Decodes an obfuscated string into out[0].
    public static void decryptString(char key, String data, int shift, String seed, Object[] out) {
        try {
            int step = sequenceA + 41;
            sequenceD = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            char[] seedChars = seed.toCharArray();
            int step2 = sequenceA + 35;
            sequenceD = step2 % 128;
            char[] input;
            if (step2 % 2 != 0) {
                input = data.toCharArray();
                int trap = 51 / 0;
            } else {
                input = data.toCharArray();
            }
            char[] tableChars = "".toCharArray();
            n state = new n();
            int keyLength = seedChars.length;
            char[] keys = new char[keyLength];
            int tableLength = tableChars.length;
            char[] table = new char[tableLength];
            // keys and table are fresh copies, so the loop can rewrite their entries without
            // touching seedChars or tableChars. Only keys[0] is changed up front, by XOR with key.
            System.arraycopy(seedChars, 0, keys, 0, keyLength);
            System.arraycopy(tableChars, 0, table, 0, tableLength);
            keys[0] ^= key;
            table[2] += (char) shift;
            int length = input.length;
            char[] output = new char[length];
            // state.ﾒ is the output index and goes up by one per character. The reflected helpers
            // take state as an argument to produce first and second, which index table and keys.
            state.ﾒ = 0;
            while (state.ﾒ < length) {
                int step3 = sequenceD + 105;
                sequenceA = step3 % 128;
                int parity = step3 % 2;
                Throwable failure;
                decode: {
                    Map map;
                    int first;
                    int second;
                    try {
                        Object[] args = {state};
                        map = e.乁;
                        // Each reflected Method is looked up only once, under its integer id, and
                        // then stored in e.乁. Later characters and later calls reuse it, and
                        // because the map is static, all callers share it.
                        Object method = map.get(-2099713118);
                        if (method == null) {
                            method = ((Class) e.ﻐ(-1 - TextUtils.lastIndexOf("", '0'),
                                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    41 - View.getDefaultSize(0, 0))).getMethod("", Object.class);
                            map.put(-2099713118, method);
                        }
                        // first and second are Integer results from two helpers that each receive
                        // only the state object.
                        first = (Integer) ((Method) method).invoke(null, args);
                        Object[] args2 = {state};
                        Object method2 = map.get(-1888362205);
                        if (method2 == null) {
                            method2 = ((Class) e.ﻐ(-1 - (byte) KeyEvent.getModifierMetaStateMask(), (char) Color.red(0),
                                    41 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                    .getMethod("", Object.class);
                            map.put(-1888362205, method2);
                        }
                        second = (Integer) ((Method) method2).invoke(null, args2);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                    // keys[state.ﾒ % 4] cycles through the first four key slots, so index 6 uses
                    // keys[2]. The product with 32718 becomes the helper's second argument, with
                    // table[first] as its third.
                    int mixed = keys[state.ﾒ % 4] * 32718;
                    char tableChar = table[first];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = mixed;
                        args[0] = state;
                        Object method = map.get(1613970820);
                        if (method == null) {
                            int tapTimeout = ViewConfiguration.getTapTimeout() >> 16;
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class resolved = (Class) e.ﻐ(tapTimeout,
                                    (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                    (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 42);
                            Class[] types = new Class[3];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            method = resolved.getMethod("", types);
                            map.put(1613970820, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                    // This helper returns the char that is stored back at table[second].
                    // keys[second] is then overwritten with state.ﻐ, which serves as this
                    // character's stateKey.
                    int mixed2 = keys[second] * 32718;
                    char tableChar2 = table[first];
                    char decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) tableChar2;
                        args[0] = mixed2;
                        Object method = map.get(2005388625);
                        if (method == null) {
                            int keyCodeFromString = KeyEvent.keyCodeFromString("");
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class resolved = (Class) e.ﻐ(keyCodeFromString,
                                    (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                    41 - View.MeasureSpec.getMode(0));
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = resolved.getMethod("", types);
                            map.put(2005388625, method);
                        }
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                    table[second] = decoded;
                    char stateKey = keys[second] = state.ﻐ;
                    int position = state.ﾒ;
                    // The output char is input[position] XORed with the current stateKey and two
                    // fixed values, then narrowed to char.
                    output[position] = (char) (int) ((long) (int) (-1759209835 ^ 0xed67e16f54af2f8L) ^ (stateKey ^ input[position])
                            ^ (char) (int) (62200 ^ 0xed67e16f54af2f8L));
                    state.ﾒ = position + 1;
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The result goes into out[0], and callers read it from there and intern it.
            out[0] = new String(output);
        } catch (Throwable thrown) {
            // Any failure, including a cause unwrapped above, leaves through sneakyThrow with its
            // own type rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void ﾒ() throws Exception {
        int step = sequenceC + 105;
        sequenceB = step % 128;
        int parity = step % 2;
        boolean enabled = this.enabled;
        // client.ﻐ builds the report object. Only the enabled flag comes from this task; the other
        // arguments are null, false and false.
        JSONObject buildReport = this.client.ﻐ(null, enabled, false, false);
        try {
            char key = (char) (TextUtils.indexOf("", "", 0, 0) + 59412);
            // TextUtils.lastIndexOf on an empty string returns -1, so shift is -1 - (-1) = 0.
            int shift = -1 - TextUtils.lastIndexOf("", '0');
            Object[] out = new Object[1];
            decryptString(key, "", shift, "", out);
            buildReport.put(((String) out[0]).intern(), this.payload);
        } catch (JSONException e1) {
            char key = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
            int shift = 1899091573 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            Object[] out = new Object[1];
            decryptString(key, "",
                    shift, "", out);
            String tag = ((String) out[0]).intern();
            char messageKey = (char) KeyEvent.normalizeMetaState(0);
            int capsMode = TextUtils.getCapsMode("", 0, 0);
            Object[] messageOut = new Object[1];
            decryptString(messageKey, "",
                    capsMode, "", messageOut);
            x.ｋ(tag, ((String) messageOut[0]).intern(), e1);
        }
        // The report and this sender, whose public client, payload and listener fields are
        // reachable, are wrapped in an SP6qjqqNaW and handed to z.ﾒ.
        z.ﾒ(new SP6qjqqNaW(this, buildReport));
        int last = sequenceB + 123;
        sequenceC = last % 128;
        if (last % 2 != 0) {
            int trap = 79 / 0;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is rethrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
