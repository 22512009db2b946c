/*
 * Decodes log strings, then flushes valid queued event records. execute first passes the store's
 * queue and the current user id to an EventQueue helper, and sends a decoded tag and message to
 * Analytics. It then collects the records whose id the queue accepts. For each one it logs the
 * payload between a decoded prefix and suffix, stores the record's JSON back into the queue,
 * starts a RecordTask, and removes the record from the queue's list. decodeString builds each
 * string by calling reflective helpers that it looks up once and caches in ClassResolver.cache.
 */
package com.ironsource.adqualitysdk.sdk.tasks;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Runs as an EventTask2, and eventStore must be assigned before execute runs, because execute
 * dereferences it without a null check.
 */
public final class EventFlusher implements EventTask2 {

/**
 * Holds the queue that execute drains; execute reads it once into a local at the start.
 */
public EventStore eventStore;


// Decodes an obfuscated string and stores it in result[0].
public static void decodeString(short offset, int seed, int index, byte mask, int count, Object[] result) {
    try {
        CharDecoder charDecoder = new CharDecoder();
        StringBuilder sb = new StringBuilder();
        Throwable failure;
        // A failing reflective step jumps out of this block with failure set. A normal run returns
        // from inside the block, so the code after it runs only on error.
        decode: {
            int length;
            int present;
            try {
                Object[] args = new Object[2];
                args[1] = -105010010;
                args[0] = count;
                Map map = ClassResolver.cache;
                // Each reflective helper is looked up once per integer key in the shared
                // ClassResolver.cache and then reused. Key 975333835 is used here and again for
                // the position lookup below, and both lookups expect a static method that takes
                // two ints.
                Object method = map.get(975333835);
                if (method == null) {
                    int classKey = ViewConfiguration.getTapTimeout() >> 16;
                    char classChar = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class helperClass = (Class) ClassResolver.resolveClass(classKey, classChar,
                            41 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                    Class[] parameterTypes = new Class[2];
                    parameterTypes[1] = parameterTypes[0] = int.class;
                    method = helperClass.getMethod("", parameterTypes);
                    map.put(975333835, method);
                }
                // The helper returns the output length, and -1 marks it as absent. In that case
                // missing becomes 1, and the length is read from the byte table instead.
                length = (Integer) ((Method) method).invoke(null, args);
                present = length == -1 ? 0 : 1;
            } catch (Throwable t) {
                failure = t;
                break decode;
            }
            int missing = present ^ 1;
            byte[] bytes = EventFlusher.encodedBytes;
            if (missing != 0) {
                byte[] converted = new byte[48];
                for (int n = 0; n < 48; n++) {
                    byte raw = bytes[n];
                    byte value;
                    try {
                        Object[] args = {(int) raw};
                        Map map = ClassResolver.cache;
                        Object method = map.get(-881307973);
                        if (method == null) {
                            int classKey = MotionEvent.axisFromString("") + 1;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = ((Class) ClassResolver.resolveClass(classKey,
                                    (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                    TextUtils.indexOf("", '0', 0, 0) + 42)).getMethod("", int.class);
                            map.put(-881307973, method);
                        }
                        value = (Byte) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                    converted[n] = value;
                }
                int position;
                try {
                    Object[] args = new Object[2];
                    args[1] = 445836112;
                    args[0] = index;
                    Map map = ClassResolver.cache;
                    Object method = map.get(975333835);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Class helperClass = (Class) ClassResolver.resolveClass(packedPositionForGroup < 0L ? -1
                                : packedPositionForGroup == 0L ? 0 : 1,
                                (char) (ViewConfiguration.getScrollBarSize() >> 8),
                                41 - Drawable.resolveOpacity(0, 0));
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = helperClass.getMethod("", parameterTypes);
                        map.put(975333835, method);
                    }
                    position = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decode;
                }
                // In the fallback, length is the table byte at position XORed with the constant,
                // plus a second XOR-derived term, and the sum is truncated to a byte. It therefore
                // falls in -128..127.
                length = (byte) ((byte) (int) (bytes[position] ^ 0x6ed78f9bdace2L)
                        + (int) (-105010010 ^ 0x6ed78f9bdace2L));
            }
            // When length is zero or negative, nothing is decoded and result[0] gets whatever sb
            // holds, which is empty.
            if (length > 0) {
                // Reading starts near the end of the run and walks backwards through the table.
                // missing shifts the start by one when the fallback length was used.
                charDecoder.position = index + length - 2 + (int) (445836112 ^ 0x6ed78f9bdace2L) + missing;
                Object builder;
                try {
                    Object[] args = new Object[4];
                    args[3] = sb;
                    args[2] = 1969664854;
                    args[1] = seed;
                    args[0] = charDecoder;
                    Map map = ClassResolver.cache;
                    Object method = map.get(1568265895);
                    if (method == null) {
                        int classKey = ViewConfiguration.getScrollBarSize() >> 8;
                        char classChar = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                        float pointLength = PointF.length(0.0F, 0.0F);
                        Class helperClass = (Class) ClassResolver.resolveClass(classKey, classChar,
                                41 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                        Class[] parameterTypes = new Class[4];
                        parameterTypes[0] = Object.class;
                        parameterTypes[2] = parameterTypes[1] = int.class;
                        parameterTypes[3] = Object.class;
                        method = helperClass.getMethod("", parameterTypes);
                        map.put(1568265895, method);
                    }
                    // The four-argument helper receives the decoder state, the seed and the
                    // builder. The object it returns is cast to StringBuilder, and
                    // charDecoder.current is appended to it as the first character.
                    builder = ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decode;
                }
                ((StringBuilder) builder).append(charDecoder.current);
                charDecoder.previous = charDecoder.current;
                byte[] converted = new byte[48];
                for (int n = 0; n < 48; n++) {
                    converted[n] = (byte) (int) (bytes[n] ^ 0x6ed78f9bdace2L);
                }
                charDecoder.counter = 1;
                // The loop adds length - 1 more characters, one table byte each, moving position
                // downward. Each character is the previous one plus ((byte)(value + offset) ^
                // mask). For example, a previous 'a' (97) with a term of 2 gives 'c' (99).
                while (charDecoder.counter < length) {
                    byte value = (byte) (int) (bytes[charDecoder.position--] ^ 0x6ed78f9bdace2L);
                    sb.append(charDecoder.current = (char) (charDecoder.previous + ((byte) (value + offset) ^ mask)));
                    charDecoder.previous = charDecoder.current;
                    charDecoder.counter++;
                }
            }
            result[0] = sb.toString();
            return;
        }
        // Method.invoke wraps an exception thrown by the helper, so the underlying cause is
        // rethrown when it exists, and otherwise the failure itself.
        Throwable cause = failure.getCause();
        if (cause != null) {
            throw cause;
        }
        throw failure;
    } catch (Throwable th) {
        throw rethrow(th);
    }
}


/**
 * These counters are advanced with additions and % 128, which keeps them in 0..127. execute sets
 * nextIndex from sequence at its start and sets sequence from nextIndex at its end.
 */
public static int sequence = 0;
public static int nextIndex = 1;
/**
 * decodeString reads this table by index, both for the fallback length and for the character
 * deltas, which it reads in reverse order from the computed position.
 */
public static final byte[] encodedBytes = {};


@Override
public final void execute() {
    int counter = sequence + 25;
    nextIndex = counter % 128;
    int parity = counter % 2;
    EventStore eventStore = this.eventStore;
    // Passes the store's queue and the current user id to an EventQueue helper, which is selected
    // by the integer arguments.
    Map map = (Map) EventQueue.callHelper(new Object[]{eventStore.queue, AppContext.instance().getUserId()}, 1386642079, -1386642072,
            (int) System.currentTimeMillis());
    float scrollFriction = ViewConfiguration.getScrollFriction();
    short tagOffset = (short) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
    int tagSeed = 1931796623 - View.resolveSizeAndState(0, 0, 0);
    int tagIndex = 483440717 - TextUtils.lastIndexOf("", '0');
    byte tagMask = (byte) (ViewConfiguration.getKeyRepeatDelay() >> 16);
    long uptimeMillis = SystemClock.uptimeMillis();
    Object[] tagResult;
    // Both log strings come from decodeString, with parameters computed from platform calls, and
    // are interned. The pair goes to Analytics before any record is processed.
    decodeString(tagOffset, tagSeed, tagIndex, tagMask, -51 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), tagResult = new Object[1]);
    String tag = ((String) tagResult[0]).intern();
    float scrollFriction2 = ViewConfiguration.getScrollFriction();
    short messageOffset = (short) ((scrollFriction2 > 0.0F ? 1 : scrollFriction2 == 0.0F ? 0 : -1) - 1);
    int messageSeed = 1931796624 - ExpandableListView.getPackedPositionGroup(0L);
    int messageIndex = 483440733 - View.MeasureSpec.getSize(0);
    float pointLength = PointF.length(0.0F, 0.0F);
    byte messageMask = (byte) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
    int messageCount = TextUtils.lastIndexOf("", '0', 0) - 35;
    Object[] messageResult = new Object[1];
    decodeString(messageOffset, messageSeed, messageIndex, messageMask, messageCount, messageResult);
    Analytics.callHelper(new Object[]{tag, ((String) messageResult[0]).intern()}, -211567472, 211567474, (int) System.currentTimeMillis());
    // Shared EventQueue counters are advanced here and after each later step, alternating between
    // importIndex and nativeIndex, and each is kept below 128 by the modulo.
    int queueCounter = EventQueue.nativeIndex + 17;
    EventQueue.importIndex = queueCounter % 128;
    int queueParity = queueCounter % 2;
    EventQueue eventQueue = eventStore.queue;
    eventQueue.getClass();
    // Valid records are copied into a separate list first. The second loop can then remove entries
    // from the queue's list without changing the list it iterates.
    ArrayList<EventRecord> validRecords = new ArrayList<>();
    for (EventRecord record : (ArrayList<EventRecord>) eventQueue.getRecords()) {
        // Only records whose id passes isValid are flushed, and this method leaves the others in
        // the queue.
        if (eventQueue.isValid(record.getId())) {
            int addCounter = EventQueue.importIndex + 33;
            EventQueue.nativeIndex = addCounter % 128;
            if (addCounter % 2 == 0) {
                validRecords.add(record);
                int unused = 86 / 0;
            } else {
                validRecords.add(record);
            }
        }
        int loopCounter = EventQueue.nativeIndex + 29;
        EventQueue.importIndex = loopCounter % 128;
        int loopParity = loopCounter % 2;
    }
    for (EventRecord next : validRecords) {
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        char recordKey = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 40335);
        int recordLength = 15 - ExpandableListView.getPackedPositionChild(0L);
        int argb = Color.argb(0, 0, 0, 0);
        Object[] recordTagResult = new Object[1];
        // For each record, the log tag and the prefix and suffix around the payload are decoded,
        // and the joined message is written through Analytics.log.
        EventQueue.decodeString(recordKey, recordLength, argb, recordTagResult);
        String str = ((String) recordTagResult[0]).intern();
        StringBuilder sb = new StringBuilder();
        int[] prefixKeys = {};
        Object[] prefixResult = new Object[1];
        EventQueue.decodeText("", false, prefixKeys, prefixResult);
        StringBuilder messageBuilder = sb.append(((String) prefixResult[0]).intern()).append(next.getPayload());
        int[] suffixKeys = {};
        Object[] suffixResult = new Object[1];
        EventQueue.decodeText("", true, suffixKeys, suffixResult);
        Analytics.log(str, messageBuilder.append(((String) suffixResult[0]).intern()).toString());
        String id = next.getId();
        // The record's JSON is taken from the queue's JSON map by id and stored with put before a
        // RecordTask for the record is submitted to TaskExecutor. Only after that is the record
        // dropped from the queue's list.
        eventQueue.put(id, (JSONObject) eventQueue.getJsonMap().get(id));
        TaskExecutor.execute(new RecordTask(next));
        ((ArrayList) eventQueue.getList()).remove(next);
        int removeCounter = EventQueue.importIndex + 39;
        EventQueue.nativeIndex = removeCounter % 128;
        int removeParity = removeCounter % 2;
    }
    int tailCounter = EventQueue.nativeIndex + 61;
    EventQueue.importIndex = tailCounter % 128;
    if (tailCounter % 2 != 0) {
        throw null;
    }
    // In the final update, sequence is recomputed from nextIndex, so the next call starts from a
    // different value.
    int finalCounter = nextIndex + 63;
    sequence = finalCounter % 128;
    int finalParity = finalCounter % 2;
}

// Rethrows any throwable without declaring it.
private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
    throw (T) th;
}
}
