/*
 * Builds a JSON report for one event and hands it to a ReportCallbackTask on the TaskExecutor. run
 * first closes the reporter's session when the event name equals a converted marker string. It
 * then gets a sequence number from ReportManager.dispatch and bumps the reporter's redirects
 * counter. It fills the JSONObject returned by JsonUtils.copy(eventData) with the event name,
 * sequence, session id and extra entries before calling buildPayload. Every key and default string
 * it uses comes from convertCharsToChars, which runs a fixed pipeline: table mapping, slicing,
 * flag-driven chaining through cached reflective methods, rotation, optional reversal and
 * subtraction.
 */
package com.ironsource.adqualitysdk.sdk.tasks;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

/**
 * Handles event reports - creates payload and sends to callback task
 */
public final class EventReportTask extends BaseTask {
    /**
     * Static counters shared across calls and threads. Each update stores a sum modulo 128, and
     * their parity picks branches in convertCharsToChars and run.
     */
    public static int tempIndexA;
    public static int tempIndexB = 1;
    public static int tempIndexC;
    public static int tempIndexD = 1;
    /**
     * Source characters for stage one of convertCharsToChars. Entries up to index 38 are read.
     */
    public static final char[] charTable = {};
    public final ReportManager reporter;
    public final String eventName;
    public final JSONObject eventData;
    public final JSONObject extraData;
    /**
     * Passed unchanged to buildPayload as its second argument.
     */
    public final boolean urgent;
    public final ReportManager.ReportMode reportMode;

    /**
     * Initialize the event report task
     *
     * @param reporter   Report manager
     * @param eventName  Name of the event
     * @param eventData  Event parameters
     * @param extraData  Extra parameters
     * @param urgent     Whether this is an urgent report
     * @param reportMode Report mode
     */
    public EventReportTask(final ReportManager reporter,
                           final String eventName,
                           final JSONObject eventData,
                           final JSONObject extraData,
                           final boolean urgent,
                           final ReportManager.ReportMode reportMode) {
        this.reporter = reporter;
        this.eventName = eventName;
        this.eventData = eventData;
        this.extraData = extraData;
        this.urgent = urgent;
        this.reportMode = reportMode;
    }

    /**
     * Decodes an obfuscated string and stores the result in the first slot of the output array
     */
    public static void convertCharsToChars(String source, boolean reverse, int[] keys, Object[] out) {
        try {
            // The source's bytes serve as per-position flags in the chaining stage, where only the
            // values 0 and 1 are tested.
            byte[] flags = source.getBytes("");
            IndexCursor cursor = new IndexCursor();
            // Layout of keys: [0] is the start offset in the mapped table, [1] the output length,
            // [2] the amount subtracted in the last stage, and [3] the left rotation. keys[5] is
            // read on one branch of the last stage. With fewer than four entries, indexing throws
            // before any work.
            int offset = keys[0];
            int count = keys[1];
            int shift = keys[2];
            int rotation = keys[3];
            char[] table = charTable;
            int state = tempIndexD + 5;
            tempIndexC = state % 128;
            char[] chars;
            int index;
            if (state % 2 != 0) {
                chars = new char[39];
                index = 1;
            } else {
                chars = new char[39];
                index = 0;
            }
            Throwable failure;
            decode:
            while (true) {
                // Stage one maps each table character through a cached reflective method into
                // chars.
                if (index < 39) {
                    char c = table[index];
                    char mapped;
                    try {
                        Object[] args = {(int) c};
                        Map map = ClassResolver.methodCache;
                        Object method = map.get(-881337764);
                        if (method == null) {
                            method = ((Class) ClassResolver.resolveClass(ViewConfiguration.getMaximumFlingVelocity() >> 16,
                                    (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                    41 - (ViewConfiguration.getScrollDefaultDelay() >> 16))).getMethod("", int.class);
                            map.put(-881337764, method);
                        }
                        // The result must unbox as Character, or ClassCastException reaches the
                        // outer catch.
                        mapped = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    chars[index] = mapped;
                    index++;
                    continue;
                }
                int parity = tempIndexC + 31;
                tempIndexD = parity % 128;
                int unusedParity = parity % 2;
                char[] result = new char[count];
                // Stage two copies count characters starting at offset. offset + count must not
                // exceed 39, or arraycopy throws IndexOutOfBoundsException.
                System.arraycopy(chars, offset, result, 0, count);
                if (flags != null) {
                    int branch = tempIndexC + 69;
                    tempIndexD = branch % 128;
                    char[] mixed;
                    int start;
                    if (branch % 2 == 0) {
                        mixed = new char[count];
                        start = 1;
                    } else {
                        mixed = new char[count];
                        start = 0;
                    }
                    cursor.position = start;
                    // previous starts at code 0, so the first character is combined with 0.
                    char previous = '\0';
                    while (true) {
                        int position = cursor.position;
                        if (position >= count) {
                            result = mixed;
                            break;
                        }
                        int step = tempIndexD + 63;
                        tempIndexC = step % 128;
                        // The counter parity flips which flag value sends a character to the first
                        // mapping method rather than the second.
                        if (step % 2 != 0 ? flags[position] == 0 : flags[position] == 1) {
                            char current = result[position];
                            char mapped;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map map = ClassResolver.methodCache;
                                Object method = map.get(1862837516);
                                if (method == null) {
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class resolved = (Class) ClassResolver.resolveClass(complexToFraction > 0.0F ? 1
                                            : complexToFraction == 0.0F ? 0 : -1, (char) TextUtils.indexOf("", ""),
                                            TextUtils.indexOf("", '0', 0, 0) + 42);
                                    Class[] types = new Class[2];
                                    // Both parameters are int: the current char and the previous
                                    // output char.
                                    types[1] = types[0] = int.class;
                                    method = resolved.getMethod("", types);
                                    map.put(1862837516, method);
                                }
                                mapped = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            mixed[position] = mapped;
                            int tail = tempIndexD + 29;
                            tempIndexC = tail % 128;
                            int unusedTail = tail % 2;
                        } else {
                            char current = result[position];
                            char mapped;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map map = ClassResolver.methodCache;
                                Object method = map.get(230381263);
                                if (method == null) {
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    Class resolved = (Class) ClassResolver.resolveClass((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)
                                            - 1, (char) ExpandableListView.getPackedPositionGroup(0L),
                                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 41);
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = resolved.getMethod("", types);
                                    map.put(230381263, method);
                                }
                                mapped = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            mixed[position] = mapped;
                        }
                        // previous becomes the character just written, so each output depends on
                        // the one before it.
                        previous = mixed[cursor.position];
                        // The loop re-reads cursor.position on each pass, so only this call moves
                        // it forward.
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map map = ClassResolver.methodCache;
                            Object method = map.get(-249786610);
                            if (method == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) ClassResolver.resolveClass(1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                        (char) (ViewConfiguration.getScrollBarSize() >> 8),
                                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 41))
                                        .getMethod("", Object.class, Object.class);
                                map.put(-249786610, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                int next;
                // Left rotation by rotation places. With count 5, rotation 2 and "abcde",
                // copy[0..2) goes to result[3..5) and copy[2..5) to result[0..3), giving "cdeab".
                if (rotation > 0) {
                    char[] copy = new char[count];
                    next = 0;
                    System.arraycopy(result, 0, copy, 0, count);
                    int split = count - rotation;
                    System.arraycopy(copy, 0, result, split, rotation);
                    System.arraycopy(copy, rotation, result, 0, split);
                } else {
                    next = 0;
                }
                // Reversal reads from the far end, so "abc" with count 3 becomes "cba".
                if (reverse) {
                    char[] reversed = new char[count];
                    while (true) {
                        cursor.position = next;
                        next = cursor.position;
                        if (next >= count) {
                            break;
                        }
                        reversed[next] = result[count - next - 1];
                        next++;
                    }
                    result = reversed;
                }
                if (shift > 0) {
                    int branch = tempIndexC + 113;
                    tempIndexD = branch % 128;
                    int position;
                    if (branch % 2 == 0) {
                        position = 1;
                    } else {
                        position = 0;
                    }
                    shiftLoop:
                    while (true) {
                        cursor.position = position;
                        while (true) {
                            position = cursor.position;
                            if (position >= count) {
                                break shiftLoop;
                            }
                            int step = tempIndexD + 125;
                            tempIndexC = step % 128;
                            if (step % 2 == 0) {
                                break;
                            }
                            result[position] -= keys[5];
                            cursor.position = position << 1;
                        }
                        // Char subtraction wraps modulo 65536. For example, 'a' (97) minus 1 gives
                        // 96, and 0 minus 1 gives 65535.
                        result[position] -= keys[2];
                        position++;
                    }
                }
                // The finished text goes into out[0]. Callers read it from there and intern it.
                out[0] = new String(result);
                return;
            }
            // Reflection wraps errors in InvocationTargetException. The cause is rethrown when
            // present, otherwise the caught Throwable itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Create comprehensive payload and pass to callback task
     */
    @Override
    public final void run() throws Exception {
        int[] intArray = {};
        Object[] outString = new Object[1];
        convertCharsToChars("", true, intArray, outString);
        final String intern = ((String) outString[0]).intern();
        String eventName = this.eventName;
        // When eventName equals the converted marker, the reporter's session is closed before the
        // report is built. Other names skip the close.
        final boolean equals = eventName.equals(intern);
        ReportManager reporter = this.reporter;
        if (equals) {
            int length = tempIndexB + 81;
            tempIndexA = length % 128;
            if (length % 2 != 0) {
                ReportManager.closeSession(reporter);
                throw new NullPointerException();
            }
            ReportManager.closeSession(reporter);
        }
        // dispatch receives the reporter and the current time cast to int, which keeps its low 32
        // bits. Its boxed Integer result becomes the event's sequence number.
        int sequence = ((Integer) ReportManager.dispatch(new Object[]{reporter}, -1426689910, 1426689910,
                (int) System.currentTimeMillis())).intValue();
        int seed = ReportManager.stateSeed;
        int length = seed + 51;
        ReportManager.stateIndex = length % 128;
        int unusedParity = length % 2;
        // Each report that reaches this point adds one to the reporter's redirects counter.
        reporter.redirects++;
        int check = seed + 119;
        ReportManager.stateIndex = check % 128;
        if (check % 2 != 0) {
            throw new NullPointerException();
        }
        // All later puts go into the object returned by JsonUtils.copy, and that object is what
        // buildPayload receives.
        final JSONObject copy = JsonUtils.copy(this.eventData);
        int[] intArray2 = {};
        Object[] outString2 = new Object[1];
        convertCharsToChars("", true, intArray2, outString2);
        // The event name and the sequence number are stored under two converted key strings.
        copy.put(((String) outString2[0]).intern(), eventName);
        int[] intArray3 = {};
        Object[] outString3 = new Object[1];
        convertCharsToChars("", false, intArray3, outString3);
        copy.put(((String) outString3[0]).intern(), sequence);
        int[] intArray4 = {};
        Object[] outString4 = new Object[1];
        convertCharsToChars("", true, intArray4, outString4);
        // This converted string is the first default session id. extraData may replace it.
        String sessionId = ((String) outString4[0]).intern();
        JSONObject extraData = this.extraData;
        if (extraData != null) {
            int branch = tempIndexA + 115;
            tempIndexB = branch % 128;
            if (branch % 2 == 0) {
                // optString returns an empty string when the key is missing. That case falls
                // through to the second default below.
                sessionId = extraData.optString(ConfigKeys.KEY_SESSION_ID);
                String extraKey = ConfigKeys.KEY_EXTRA_KEY;
                // optString with a null fallback gives null when the key is absent, and
                // JSONObject.put with a null value removes that key instead of storing it.
                copy.put(extraKey, extraData.optString(extraKey, null));
                int unused = 66 / 0;
            } else {
                sessionId = extraData.optString(ConfigKeys.KEY_SESSION_ID);
                String extraKey = ConfigKeys.KEY_EXTRA_KEY;
                copy.put(extraKey, extraData.optString(extraKey, null));
            }
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either case switches to another
        // converted default.
        if (TextUtils.isEmpty(sessionId)) {
            int[] intArray5 = {};
            Object[] outString5 = new Object[1];
            convertCharsToChars("", false, intArray5, outString5);
            sessionId = ((String) outString5[0]).intern();
        }
        copy.put(ConfigKeys.KEY_ID, sessionId);
        // KEY_ID is always overwritten, but KEY_UID keeps any value already present in the copied
        // data. For example, when eventData already holds a uid, only the id gets the session id.
        if (!copy.has(ConfigKeys.KEY_UID)) {
            copy.put(ConfigKeys.KEY_UID, sessionId);
        }
        int[] intArray6 = {};
        Object[] outString6 = new Object[1];
        convertCharsToChars("", false, intArray6, outString6);
        // matches is true only when the event name equals another converted string. It is passed
        // to buildPayload as the last argument, after urgent and a fixed true.
        boolean matches = eventName.equals(((String) outString6[0]).intern());
        final JSONObject jsonObject = reporter.buildPayload(copy, this.urgent, true, matches);
        // The payload and this task go to a new ReportCallbackTask, which runs through
        // TaskExecutor instead of inline.
        TaskExecutor.execute(new ReportCallbackTask(this, jsonObject));
    }

    /**
     * T is inferred as an unchecked type at the call site, so any Throwable leaves unchanged
     * without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
