/*
 * Refreshes a SessionState from the app's current session handle. execute gets a long value
 * through a SessionHandle helper and marks the session as started or not. It then fills the start,
 * last-start, elapsed and offset fields in that order. A zero value counts as not started: the
 * handle's start time is used in its place, and an error is reported with two strings built by
 * decodeString. decodeString turns a keyed char array into text using two reflective helpers,
 * which it finds once through ClassResolver.cache and then reuses.
 */
package com.ironsource.adqualitysdk.sdk.tasks;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

public final class TimestampUpdater implements EventTask2 {

    /**
     * execute updates this state in place, so it must be assigned before execute is called.
     */
    public SessionState sessionState;

    

    // Decodes an obfuscated string and stores it in result[0].
    public static void decodeString(String str, int key, Object[] objArr) {
        try {
            char[] charArray = str.toCharArray();
            CharCipher charCipher = new CharCipher();
            // CharCipher.decode, given the fixed key and the caller's key, yields the working
            // array. Its first four chars act as a repeating mask and are not part of the output.
            char[] decode = CharCipher.decode(-43142074009045053L, charArray, key);
            charCipher.cursor = 4;
            while (true) {
                int cursor = charCipher.cursor;
                if (cursor >= decode.length) {
                    break;
                }
                int index = charCipher.index = cursor - 4;
                // Each char from index 4 onward is XORed with one of the first four (cursor % 4).
                // It is then passed with its zero-based output index to a helper that returns the
                // final char, which is written back in place.
                long value = decode[cursor] ^ decode[cursor % 4];
                long position = index;
                Throwable failure;
                step: {
                    Map map;
                    char decodedChar;
                    try {
                        Object[] args = new Object[3];
                        args[2] = -939301596692848792L;
                        args[1] = position;
                        args[0] = value;
                        map = ClassResolver.cache;
                        Object method = map.get(-95847284);
                        if (method == null) {
                            int classKey = KeyEvent.getMaxKeyCode() >> 16;
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class helperClass = (Class) ClassResolver.resolveClass(classKey,
                                    (char) (1
                                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                    TextUtils.getCapsMode("", 0, 0) + 41);
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            method = helperClass.getMethod("", parameterTypes);
                            map.put(-95847284, method);
                        }
                        decodedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break step;
                    }
                    decode[cursor] = decodedChar;
                    try {
                        Object[] args = new Object[2];
                        // The second helper receives the cipher state twice. The loop never
                        // increments cursor itself, so it relies on this call to advance cursor
                        // and end the loop.
                        args[1] = charCipher;
                        args[0] = charCipher;
                        Object method = map.get(-490860009);
                        if (method == null) {
                            method = ((Class) ClassResolver.resolveClass(AndroidCharacter.getMirror('0') - 48,
                                    (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    (ViewConfiguration.getTapTimeout() >> 16) + 41))
                                    .getMethod("", Object.class, Object.class);
                            map.put(-490860009, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable t) {
                        failure = t;
                    }
                }
                // A helper's own exception arrives wrapped by invoke, so its cause is rethrown
                // when present.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }

            // The output drops the four mask chars, so its length is the decoded length minus
            // four.
            objArr[0] = new String(decode, 4, decode.length - 4);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * These counters are advanced with additions and % 128. execute sets nextIndex from sequence
     * and, on the not-started path, sets sequence from nextIndex.
     */
    public static int sequence = 1;
    public static int nextIndex = 0;



    @Override // com.ironsource.adqualitysdk.sdk.tasks.EventTask2
    public final void execute() {

        try {
            int counter = sequence + 73;
            TimestampUpdater.nextIndex = counter % 128;
            int parity = counter % 2;
            SessionHandle sessionHandle = AppContext.instance().getSession();
            // This long drives the rest of the method: zero means not started, and otherwise it is
            // the reference value for elapsed and offset.
            long longValue = ((Long) SessionHandle.callHelper(new Object[]{sessionHandle}, -747325007, 747325008, ((Integer) System.class.getMethod
                    ("", Object.class).invoke(null, sessionHandle)).intValue())).longValue();
            SessionState sessionState = this.sessionState;
            // For example, a zero result with a handle start time of 4000 makes longValue 4000, so
            // the later differences are measured from the start time.
            if (longValue == 0L) {
                Boolean started = Boolean.FALSE;
                int stateCounter = SessionState.catchIndex + 99;
                SessionState.classIndex = stateCounter % 128;
                int stateParity = stateCounter % 2;
                sessionState.started = started;
                if (stateParity == 0) {
                    throw null;
                }
                longValue = sessionHandle.getStartTime();
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int tagKey = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
                Object[] tagResult = new Object[1];
                decodeString("", tagKey, tagResult);
                String str = ((String) tagResult[0]).intern();
                int messageKey = 1 - (KeyEvent.getMaxKeyCode() >> 16);
                Object[] messageResult = new Object[1];
                decodeString("", messageKey, messageResult);
                // The error is reported with null as the third argument and false as the last,
                // after started has already been set to FALSE.
                ErrorReporter.reportError(str, ((String) messageResult[0]).intern(), null, false);
                int i3 = TimestampUpdater.nextIndex + 19;
                sequence = i3 % 128;
                int i4 = i3 % 2;

            } else {
                Boolean started = Boolean.TRUE;
                int stateCounter = SessionState.catchIndex + 99;
                SessionState.classIndex = stateCounter % 128;
                int stateParity = stateCounter % 2;
                sessionState.started = started;
                if (stateParity == 0) {
                    throw null;
                }
            }
            // The field named startTime receives the handle's end time, and lastStartTime receives
            // its start time.
            long endTime = sessionHandle.getEndTime();
            int i5 = SessionState.catchIndex + 45;
            SessionState.classIndex = i5 % 128;
            int i6 = i5 % 2;
            sessionState.startTime = endTime;
            if (i6 == 0) {
                int i7 = 34 / 0;
            }
            long startTime2 = sessionHandle.getStartTime();
            int i8 = SessionState.catchIndex + 5;
            int stateIndex = i8 % 128;
            SessionState.classIndex = stateIndex;
            int i9 = i8 % 2;
            sessionState.lastStartTime = startTime2;
            if (i9 == 0) {
                throw null;
            }
            int i10 = stateIndex + 85;
            SessionState.catchIndex = i10 % 128;
            if (i10 % 2 != 0) {
                throw null;
            }
            long startTime3 = sessionState.startTime;
            stateIndex += 39;
            SessionState.catchIndex = stateIndex % 128;
            int i14 = stateIndex % 2;
            int i15 = SessionState.classIndex + 125;
            int elapsedIndex = i15 % 128;
            SessionState.catchIndex = elapsedIndex;
            int i16 = i15 % 2;
            // elapsed is longValue minus the end time just stored: longValue 9000 and an end time
            // of 6000 give 3000. This line must stay after the startTime assignment to use this
            // call's value.
            sessionState.elapsed = longValue - startTime3;
            if (i16 != 0) {
                throw null;
            }
            elapsedIndex += 45;
            SessionState.classIndex = elapsedIndex % 128;
            int i17 = elapsedIndex % 2;
            // offset is longValue minus a value that a SessionState helper derives from the
            // updated sessionState. It is computed last, after all other fields are written.
            long longValue2 = longValue - ((Long) SessionState.callHelper(new Object[]{sessionState}, 1408312191, -1408312191,
                    (int) System.currentTimeMillis())).longValue();
            int i18 = SessionState.classIndex + 7;
            SessionState.catchIndex = i18 % 128;
            int i19 = i18 % 2;
            sessionState.offset = longValue2;
            if (i19 != 0) {
                throw null;
            }
        } catch (Throwable th) {
            // Any failure, including a reflective one, leaves execute as the original throwable,
            // and fields set before the failure keep their new values.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
