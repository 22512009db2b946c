/*
 * Builds a request string and posts it, together with the task's RequestData, to the sender
 * reached through the SdkContext's core. run asks convertCharsToChars for two strings, keyed by
 * two fixed ints, and joins them with the request id and the suffix. convertCharsToChars makes two
 * passes over the source characters. Each pass calls methods resolved by reflection and cached in
 * ClassResolver.methodCache, and shares one KeyedCursor with them. Any failure from those calls is
 * unwrapped to its cause and rethrown unchecked.
 */
package com.ironsource.adqualitysdk.sdk.tasks;

import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

public final class ComposedUrlTask extends BaseTask {
    /**
     * Static counters shared by every call and thread. Each update stores a sum modulo 128, and
     * the parity of tempIndexF picks the branch taken in the second pass of convertCharsToChars.
     */
    public static int tempIndexE;
    public static int tempIndexF = 1;
    public final SdkContext context;
    public final RequestData requestData;
    /**
     * Appended as decimal text between the two converted strings in run.
     */
    public final int requestId;
    /**
     * Appended last, after the second converted string, with no separator.
     */
    public final String suffix;

    public ComposedUrlTask(SdkContext context, RequestData requestData, int requestId, String suffix) {
        this.context = context;
        this.requestData = requestData;
        this.requestId = requestId;
        this.suffix = suffix;
    }

    /**
     * Decodes an obfuscated string with the given key and stores the result in the first slot of the output array
     */
    public static void convertCharsToChars(String source, int key, Object[] out) {
        try {
            int state = tempIndexE + 79;
            tempIndexF = state % 128;
            int unusedState = state % 2;
            char[] chars = source.toCharArray();
            // The cursor carries the key and the current position and is passed to every
            // reflective call. The loops here only read or reset position, so moving forward
            // depends on those calls.
            KeyedCursor cursor = new KeyedCursor();
            cursor.key = key;
            int length = chars.length;
            // The first pass stores one long per source character here, and the second pass
            // narrows them back to chars.
            long[] encoded = new long[length];
            cursor.position = 0;
            Throwable failure;
            while (true) {
                int position = cursor.position;
                if (position >= chars.length) {
                    char[] decoded = new char[length];
                    // Position is reset to 0 so the second pass walks the same indices as the
                    // first.
                    cursor.position = 0;
                    while (true) {
                        int index = cursor.position;
                        if (index >= chars.length) {
                            // The result goes into out[0], where run reads it. An empty source
                            // gives an empty string because both loops stop at once.
                            out[0] = new String(decoded);
                            return;
                        }
                        int branch = tempIndexF + 97;
                        tempIndexE = branch % 128;
                        if (branch % 2 != 0) {
                            decoded[index] = (char) (int) encoded[index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Map map = ClassResolver.methodCache;
                                Object method = map.get(1802873829);
                                if (method == null) {
                                    method = ((Class) ClassResolver.resolveClass(View.MeasureSpec.getSize(0),
                                            (char) KeyEvent.keyCodeFromString(""), 40 - TextUtils.lastIndexOf("", '0')))
                                            .getMethod("", Object.class, Object.class);
                                    map.put(1802873829, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                            int unusedQuotient = 12 / 0;
                            continue;
                        }
                        // Casting through int keeps only the low 16 bits of the stored long, and
                        // that becomes the char.
                        decoded[index] = (char) (int) encoded[index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map map = ClassResolver.methodCache;
                            // The method is looked up once per cache key and then reused from the
                            // cache. The arguments to resolveClass and getMethod only matter on a
                            // cache miss.
                            Object method = map.get(1802873829);
                            if (method == null) {
                                method = ((Class) ClassResolver.resolveClass(ViewConfiguration.getFadingEdgeLength() >> 16,
                                        (char) (48 - AndroidCharacter.getMirror('0')), View.resolveSize(0, 0) + 41))
                                        .getMethod("", Object.class, Object.class);
                                map.put(1802873829, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    break;
                }
                int step = tempIndexF + 59;
                tempIndexE = step % 128;
                int unusedStep = step % 2;
                char c = chars[position];
                Map map;
                long value;
                try {
                    Object[] args = new Object[3];
                    args[2] = cursor;
                    args[1] = cursor;
                    // The character goes in as its int code, followed by the cursor twice.
                    args[0] = (int) c;
                    map = ClassResolver.methodCache;
                    Object method = map.get(1040775439);
                    if (method == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        method = ((Class) ClassResolver.resolveClass(-1
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                (char) View.resolveSize(0, 0), 40 - ImageFormat.getBitsPerPixel(0)))
                                .getMethod("", int.class, Object.class, Object.class);
                        map.put(1040775439, method);
                    }
                    // The reflective result is unboxed as Long. Any other return type raises
                    // ClassCastException, which the outer catch rethrows.
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // Each mapped value is XORed with a fixed mask before it is stored.
                encoded[position] = value ^ 0x3fc725ed9156522L;
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    // This reuses the map read above. The first loop only reaches its next
                    // character if this call changes cursor.position.
                    Object method = map.get(1802873829);
                    if (method == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        long uptimeMillis1 = SystemClock.uptimeMillis();
                        float maxVolume = AudioTrack.getMaxVolume();
                        method = ((Class) ClassResolver.resolveClass(1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                (char) (1 - (uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1)),
                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 40))
                                .getMethod("", Object.class, Object.class);
                        map.put(1802873829, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // Reflection wraps errors in InvocationTargetException. The cause is rethrown when
            // present, otherwise the caught Throwable itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow lets checked Throwables leave this method without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a request string from decoded text, the request id and the suffix, then passes it to the sender
     */
    @Override
    public final void run() {
        // The sender is read from the context's core on each run rather than kept in the task.
        final RequestSender sender = this.context.core.sender;
        StringBuilder builder = new StringBuilder();
        // getAbsoluteGravity(0, 0) returns 0, so the key is 15269.
        int key = 15269 - Gravity.getAbsoluteGravity(0, 0);
        Object[] objArr = new Object[1];
        convertCharsToChars("", key, objArr);
        // Order is the first converted string, then requestId, then the second converted string,
        // then suffix. For example, id 42 and suffix "x" give first + "42" + second + "x".
        StringBuilder sb = builder.append(((String) objArr[0]).intern()).append(requestId);
        // Shifting the edge slop right by 16 adds 0 for any slop below 65536, so the key is 56473.
        int key2 = (ViewConfiguration.getEdgeSlop() >> 16) + 56473;
        Object[] objArr2 = new Object[1];
        convertCharsToChars("", key2, objArr2);
        String request = sb.append(((String) objArr2[0]).intern()).append(this.suffix).toString();
        // run does not look at what post does with the request.
        sender.post(this.requestData, request);
    }

    /**
     * T is inferred as an unchecked type at the call site, so the Throwable is thrown unchanged.
     * The RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
