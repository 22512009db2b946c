/*
 * Logs one named event and publishes it through EventQueue, using the listener, name and key from
 * its TaskContext. If publishing throws, it schedules a FAILED state change for the event, stores
 * the error description in the context's attribute map under attributeKey, and reports the error.
 * Log tags and message text come from decode. decode builds a 16-slot character table through
 * reflectively resolved methods and maps each input byte through that table. flowIndex and
 * flowState are static counters read and advanced by decode.
 */
package com.ironsource.adqualitysdk.sdk.tasks;

import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class ReportingTask extends BaseTask {
    // Counters driving the obfuscated control flow.
    public static int flowIndex;
    /**
     * Set by decode to (flowIndex + n) % 128, so it always stays in 0..127.
     */
    public static int flowState = 1;
    /**
     * Source characters that decode converts, one per slot, into its 16-slot lookup table.
     */
    public static final char[] encodedChars = {};

    /**
     * Appended to the log message and passed to EventQueue.publish. If publishing fails, it also
     * names the FAILED StateChange and the error report.
     */
    public final String eventName;

    /**
     * Handed unchanged to EventQueue.publish.
     */
    public final EventListener listener;

    /**
     * Supplies the listener, name and key used for publishing, plus the session and attribute map
     * used on failure.
     */
    public final TaskContext context;

    /**
     * Key under which a failed publish stores the error description in the context's attribute
     * map.
     */
    public final String attributeKey;

    public ReportingTask(TaskContext context, String eventName, String attributeKey, Callback listener) {
        this.context = context;
        this.eventName = eventName;
        this.attributeKey = attributeKey;
        this.listener = listener;
    }

    // Decodes an obfuscated string and stores it in result[0].
    public static void decode(int offset, String encoded, Object[] result) {
        // The output goes into result[0] rather than being returned. Any exception, including one
        // raised inside a reflective call, is unwrapped to its cause where one exists and rethrown
        // unchecked through rethrow.
        try {
            // flowState is advanced from the current flowIndex. Only the parity of current + 51
            // decides which getBytes branch runs.
            int current = ReportingTask.flowIndex;
            int first = current + 17;
            flowState = first % 128;
            int firstParity = first % 2;
            int second = current + 51;
            flowState = second % 128;
            byte[] bytes;
            if (second % 2 == 0) {
                bytes = encoded.getBytes("");
                int unused = 85 / 0;
            } else {
                bytes = encoded.getBytes("");
            }
            // The state object holds the index and length for the output loop. That loop ends only
            // when the reflective call made after each character moves state.index up to
            // state.length.
            DecodeState state = new DecodeState();
            char[] source = ReportingTask.encodedChars;
            // Each slot is filled by passing source[position] to a reflective method that takes an
            // int and returns a Character.
            char[] table = new char[16];
            int position = 0;
            Throwable failure;
            while (true) {
                if (position < 16) {
                    int step = ReportingTask.flowIndex + 113;
                    flowState = step % 128;
                    // On even steps the position is halved instead of incremented. From 0 it stays
                    // at 0 and the slot is refilled, and 5 would become 2. Filling moves forward
                    // only on odd steps.
                    if (step % 2 == 0) {
                        char raw = source[position];
                        char mapped;
                        try {
                            Object[] args = {(int) raw};
                            Map cache = Reflector.methodCache;
                            // The Method is cached in Reflector.methodCache under a fixed key, so
                            // the class lookup and getMethod run only on the first miss. Both
                            // branches share that key.
                            Object method = cache.get(-881218600);
                            if (method == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) Reflector.loadClass(1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                        (char) (android.os.Process.myPid() >> 22),
                                        41 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                        .getMethod("", int.class);
                                cache.put(-881218600, method);
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        table[position] = mapped;
                        position >>>= 1;
                        continue;
                    }
                    char raw = source[position];
                    char mapped;
                    try {
                        Object[] args = {(int) raw};
                        Map cache = Reflector.methodCache;
                        Object method = cache.get(-881218600);
                        if (method == null) {
                            method = ((Class) Reflector.loadClass(ExpandableListView.getPackedPositionType(0L),
                                    (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 41)).getMethod("", int.class);
                            cache.put(-881218600, method);
                        }
                        mapped = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    table[position] = mapped;
                    position++;
                    continue;
                }
                // key comes from a reflective call with a fixed argument and is subtracted from
                // every table character placed in the output.
                int key;
                try {
                    Object[] args = {881238003};
                    Map cache = Reflector.methodCache;
                    Object method = cache.get(-881129227);
                    if (method == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        method = ((Class) Reflector.loadClass((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1,
                                (char) (android.os.Process.myPid() >> 22),
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 41)).getMethod("", int.class);
                        cache.put(-881129227, method);
                    }
                    key = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                int step = flowState + 95;
                ReportingTask.flowIndex = step % 128;
                int stepParity = step % 2;
                // The output gets one char per input byte. state.length and state.index are reset
                // before the loop.
                char[] decoded = new char[state.length = bytes.length];
                state.index = 0;
                while (true) {
                    int index = state.index;
                    int length = state.length;
                    if (index >= length) {
                        result[0] = new String(decoded);
                        return;
                    }
                    length--;
                    // Bytes are read from the end. With 3 bytes, index 0 reads bytes[2] and index
                    // 1 reads bytes[1]. Each byte plus offset selects a table slot, so that sum
                    // must fall within 0..15.
                    decoded[index] = (char) (table[bytes[length - index] + offset] - key);
                    try {
                        // The same state object is passed as both arguments to a cached reflective
                        // method. The output loop relies on this call to advance state.index.
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Map cache = Reflector.methodCache;
                        Object method = cache.get(-914506731);
                        if (method == null) {
                            method = ((Class) Reflector.loadClass(ViewConfiguration.getMinimumFlingVelocity() >> 16,
                                    (char) KeyEvent.getDeadChar(0, 0), 40 - ImageFormat.getBitsPerPixel(0)))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(-914506731, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                }
                break;
            }
            // Reached only when a reflective step fails. If the failure wraps a cause, the cause
            // is thrown instead of the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions escape decode without a throws clause.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void run() {
        TaskContext context = this.context;
        // Each decode call gets an offset computed from a runtime value. The decoded strings are
        // interned and used as the log tag and the message prefix.
        int tagOffset = 127 - (android.os.Process.myPid() >> 22);
        Object[] tagResult = new Object[1];
        decode(tagOffset, "", tagResult);
        String tag = ((String) tagResult[0]).intern();
        StringBuilder builder = new StringBuilder();
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        int prefixOffset = 126 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
        Object[] prefixResult = new Object[1];
        decode(prefixOffset, "", prefixResult);
        StringBuilder message = builder.append(((String) prefixResult[0]).intern());
        String eventName = this.eventName;
        // The message is the decoded prefix followed by eventName. It is logged with fixed
        // arguments and the current time truncated to an int.
        SdkLog.log(new Object[]{tag, message.append(eventName).toString()}, -211567472, 211567474,
                (int) System.currentTimeMillis());
        try {
            // Any Throwable from publishing, not only an Exception, falls through to the failure
            // path. A successful publish returns without further work.
            EventQueue.publish(context.listener, context.name, this.attributeKey, this.eventName, this.listener, context.key);
            return;
        } catch (Throwable th) {
            // The event is marked FAILED for the context's session by scheduling a StateChange on
            // TaskExecutor rather than applying it inline.
            Session session = EventQueue.getSession(context.listener);
            Status.Kind kind = Status.Kind.FAILED;
            TaskExecutor.execute(new StateChange(session, eventName, kind));
            HashMap attributes = EventQueue.getAttributes(context.listener);
            String description = ErrorReporter.describe(th).toString();
            // The error description replaces any earlier value stored under attributeKey.
            attributes.put(this.attributeKey, description);
            int errorTagOffset = 127 - KeyEvent.keyCodeFromString("");
            Object[] errorTagResult = new Object[1];
            decode(errorTagOffset, "", errorTagResult);
            String errorTag = ((String) errorTagResult[0]).intern();
            StringBuilder errorBuilder = new StringBuilder();
            int formatOffset = 127 - KeyEvent.getDeadChar(0, 0);
            Object[] formatResult = new Object[1];
            decode(formatOffset, "", formatResult);
            // errorBuilder is still empty when it is handed to LogFormatter.format together with
            // the decoded format and eventName. The three true flags go straight to
            // ErrorReporter.report.
            ErrorReporter.report(errorTag, LogFormatter.format((String) formatResult[0], errorBuilder, eventName), th, true, true, true);
            return;
        }
    }

    /**
     * The cast to the type parameter T lets any Throwable leave this method unchecked. The
     * RuntimeException return type only exists so callers can write throw rethrow(...), and no
     * value is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
