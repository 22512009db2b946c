/*
 * Runs SDK initialization for an InitManager as a task. run() applies the config, initializes the
 * manager and logs, then wires up the tracker, store, storage, registry, preferences, connector,
 * listeners, event queue and handlers, and finally starts the manager. Log tags, messages and a
 * probed class name are built at runtime by decodeString from the shared byte table. decodeString
 * reaches its helper methods by reflection, caching them in Reflector.methodCache. A throwable
 * from the first or last setup stage ends in one error path that reports the failure and signals
 * an init error to the manager.
 */
package com.ironsource.adqualitysdk.sdk.tasks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

import java.lang.reflect.Method;
import java.util.Map;

public final class InitOwner extends BaseTask {

    /**
     * Shared counters that decodeString advances modulo 128 at several steps. Their parity chooses
     * between branches, so the order and number of decode calls affect which branch a later call
     * takes.
     */
    public static int sequenceA = 1;
    public static int sequenceB;
    /**
     * Source table that every decodeString call indexes into. The loops in decodeString walk 219
     * of its entries, and each decode relies on positions inside it, so entries must not be
     * reordered, inserted or removed.
     */
    public static final byte[] encodedBytes = {126, 68, -78, -103, 70, 72, -66, 72, -81, 103, -82, 96, 72, 82, -31, 15,
            -66, 69, -11, -6, -76, 77, 1, -2, 7, -94, 76, 12, -16, 26, -28, 8, -2, 13, 0, -2, 14, -48, 12, 111, 111,
            -46, -112, 110, -99, 126, -111, -97, 101, 106, 43, -44, 108, 45, -37, 111, 108, -99, 56, -44, -97, 108,
            -111, 88, -73, 110, -102, 77, -74, 110, 97, -98, 59, -41, -101, 100, -99, 56, -62, -112, 105, 102, -128, 94,
            74, -112, 111, 111, -45, -97, 108, -111, 88, -73, 110, -102, 77, -74, 110, 97, -98, 59, -41, -101, 100, -99,
            56, -44, -128, 98, -110, 35, -34, 103, 40, -61, 106, 110, 33, -34, 68, 75, -112, 111, 111, -75, -106, 106,
            -108, -109, 126, -123, 70, -27, 15, 16, -20, -24, -24, 27, 47, 14, -90, 25, 92, -41, -26, -25, -32, 19, -21,
            16, 83, 89, 113, 69, 66, -22, 17, -68, -74, -7, 6, 70, -70, 74, -67, -82, 82, -66, -20, 106, -72, 78, 101,
            -70, -76, 66, -76, 83, -101, 82, -100, 81, -75, 80, 31, -23, 43, -65, 29, 19, -27, 19, -12, 60, -11, 59,
            -10, 18, 49, -95, -31, 29, -9, 9, -27, 19, -32, -19, 19, -29, 29, 81, -74, 27, -27, 24, 53};

    /**
     * Manager being initialized; run() reads and writes its state through static accessors and
     * invoke calls.
     */
    public final InitManager initManager;
    public final ISAdQualityConfig config;
    public final String appKey;
    public final Application application;
    /**
     * May be null. run() then attaches lifecycle tracking to the application and hands the
     * application context to the manager instead.
     */
    public final Activity activity;

    /**
     * Only stores collaborators; no work happens until run() executes the task.
     */
    public InitOwner(final InitManager initManager, final ISAdQualityConfig config, final String appKey,
                     final Application application, final Activity activity) {
        this.initManager = initManager;
        this.config = config;
        this.appKey = appKey;
        this.application = application;
        this.activity = activity;
    }

    // Decodes an obfuscated string from encodedBytes and stores it in out[0].
    public static void decodeString(short shift, int seed, int index, byte mask, int length, Object[] out) {
        // Everything runs inside one try so that checked throwables from reflection can leave
        // through sneakyThrow without being declared.
        try {
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            Throwable error;
            // Labeled block: any failed reflective call stores its throwable and breaks out to the
            // code after the block, which rethrows the wrapped cause when there is one.
            failed: {
                int count;
                int lookup;
                try {
                    Object[] args = new Object[2];
                    args[1] = -105010030;
                    args[0] = length;
                    // The reflective method is looked up once under a fixed key and cached, so
                    // later calls skip class loading and getMethod.
                    Map map = Reflector.methodCache;
                    Object method = map.get(975333835);
                    if (method == null) {
                        Class runtimeClass = (Class) Reflector.loadClass(ViewConfiguration.getTouchSlop() >> 8,
                                (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), Color.green(0) + 41);
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = runtimeClass.getMethod("j", parameterTypes);
                        map.put(975333835, method);
                    }
                    // The count comes from helper j(length, constant). A result of -1 sets lookup
                    // to 1, which switches to computing the count from the byte table below and
                    // later adds 1 to the start index.
                    count = (Integer) ((Method) method).invoke(null, args);
                    if (count == -1) {
                        lookup = 1;
                    } else {
                        lookup = 0;
                    }
                } catch (Throwable thrown) {
                    error = thrown;
                    break failed;
                }
                byte[] source = InitOwner.encodedBytes;
                if (lookup != 0) {
                    int decodeSequence = sequenceA + 97;
                    sequenceB = decodeSequence % 128;
                    int decodeParity = decodeSequence % 2;
                    byte[] decoded = new byte[219];
                    for (int position = 0; position < 219; position++) {
                        int stepSequence = sequenceB + 27;
                        sequenceA = stepSequence % 128;
                        int stepParity = stepSequence % 2;
                        byte encoded = source[position];
                        byte decodedByte;
                        try {
                            Object[] args = {(int) encoded};
                            Map map = Reflector.methodCache;
                            Object method = map.get(-881307973);
                            if (method == null) {
                                method = ((Class) Reflector.loadClass(TextUtils.getOffsetBefore("", 0),
                                        (char) TextUtils.indexOf("", ""),
                                        41 - View.MeasureSpec.getMode(0))).getMethod("i", int.class);
                                map.put(-881307973, method);
                            }
                            decodedByte = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                        decoded[position] = decodedByte;
                    }
                    int countSequence = sequenceA + 99;
                    sequenceB = countSequence % 128;
                    int countParity = countSequence % 2;
                    int result;
                    computed: {
                        int firstIndex;
                        primary: {
                            int secondIndex;
                            try {
                                // Counter parity selects one of two equivalent lookups of helper
                                // j(index, constant). Each resulting position in source feeds a
                                // different arithmetic formula for the count.
                                if (countParity != 0) {
                                    Object[] args = new Object[2];
                                    args[1] = 2010087306;
                                    args[0] = index;
                                    Map map = Reflector.methodCache;
                                    Object method = map.get(975333835);
                                    if (method == null) {
                                        int mode = View.MeasureSpec.getMode(0);
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        float pointLength = PointF.length(0.0F, 0.0F);
                                        Class runtimeClass = (Class) Reflector.loadClass(mode,
                                                (char) (1
                                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                                (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 41);
                                        Class[] parameterTypes = new Class[2];
                                        parameterTypes[1] = parameterTypes[0] = int.class;
                                        method = runtimeClass.getMethod("j", parameterTypes);
                                        map.put(975333835, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                    break primary;
                                }
                                Object[] args = new Object[2];
                                args[1] = 2010087306;
                                args[0] = index;
                                Map map = Reflector.methodCache;
                                Object method = map.get(975333835);
                                if (method == null) {
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    Class runtimeClass = (Class) Reflector.loadClass((currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1) - 1,
                                            (char) (TextUtils.indexOf("", '0', 0, 0) + 1), Color.blue(0) + 41);
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = runtimeClass.getMethod("j", parameterTypes);
                                    map.put(975333835, method);
                                }
                                secondIndex = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break failed;
                            }
                            result = (byte) (int) (source[secondIndex] ^ 0x6ed78f9bdace2L)
                                    + (int) (-105010030 ^ 0x6ed78f9bdace2L);
                            break computed;
                        }
                        result = (byte) (int) (source[firstIndex] * 1949953702079714L)
                                - (int) (-105010030 | 0x6ed78f9bdace2L);
                    }
                    // The count is truncated to a byte, so it lies in -128..127. Only a positive
                    // count produces any characters.
                    count = (byte) result;
                }
                // With a count of zero or less nothing is appended, and out[0] receives an empty
                // string.
                if (count > 0) {
                    // Start position in source for the backward read below. It combines index,
                    // count and lookup with a fixed term.
                    state.index = index + count - 2 + (int) (2010087306 ^ 0x6ed78f9bdace2L) + lookup;
                    Object target;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = 1820396534;
                        args[1] = seed;
                        args[0] = state;
                        Map map = Reflector.methodCache;
                        Object method = map.get(1568265895);
                        if (method == null) {
                            int classIndex = KeyEvent.getMaxKeyCode() >> 16;
                            char classKey = (char) (TextUtils.indexOf("", '0', 0) + 1);
                            float minVolume = AudioTrack.getMinVolume();
                            Class runtimeClass = (Class) Reflector.loadClass(classIndex, classKey,
                                    41 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                            Class[] parameterTypes = new Class[4];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            parameterTypes[3] = Object.class;
                            method = runtimeClass.getMethod("f", parameterTypes);
                            map.put(1568265895, method);
                        }
                        // Helper f receives the state, seed, a constant and the builder. Its
                        // result is used as a StringBuilder, and state.current is appended to it
                        // as the first character.
                        target = ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    ((StringBuilder) target).append(state.current);
                    // Each later character is built from the previous one, so the first character
                    // seeds the chain.
                    state.previous = state.current;
                    int copySequence = sequenceA + 113;
                    sequenceB = copySequence % 128;
                    byte[] copy;
                    int copyIndex;
                    if (copySequence % 2 != 0) {
                        copy = new byte[219];
                        copyIndex = 1;
                    } else {
                        copy = new byte[219];
                        copyIndex = 0;
                    }
                    while (copyIndex < 219) {
                        copy[copyIndex] = (byte) (int) (source[copyIndex] ^ 0x6ed78f9bdace2L);
                        copyIndex++;
                        int loopSequence = sequenceB + 89;
                        sequenceA = loopSequence % 128;
                        int loopParity = loopSequence % 2;
                    }
                    // The counter starts at 1 because the first character is already appended, so
                    // the loop adds count minus 1 more.
                    state.counter = 1;
                    while (state.counter < count) {
                        // Reads move downward through source via state.index--. A start position
                        // too small for the count fails with an index exception, which the outer
                        // catch rethrows.
                        byte encoded = (byte) (int) (source[state.index--] ^ 0x6ed78f9bdace2L);
                        // Characters are delta-coded: next = previous + ((byte)(encoded + shift) ^
                        // mask). For example, with previous 'a' (97), encoded + shift giving 5 and
                        // mask 0, the next character is 'f' (102).
                        builder.append(state.current = (char) (state.previous + ((byte) (encoded + shift) ^ mask)));
                        state.previous = state.current;
                        state.counter++;
                    }
                }
                // Callers pass a one-element array and read slot 0, interning the result before
                // use.
                out[0] = builder.toString();
                return;
            }
            // Reflective invocation wraps the helper's exception, so the underlying cause is
            // thrown when present; otherwise the throwable itself is thrown.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void run() {
        Application application = this.application;
        ISAdQualityConfig config = this.config;
        InitManager initManager = this.initManager;
        Throwable error;
        failed: {
            String userId;
            try {
                // Taken from config first. When config reports no user ID set, it is replaced
                // further down with a value obtained from the connector.
                userId = config.getUserId();
                // Log level is applied before init() so that output during initialization already
                // uses it.
                InitManager.setLogLevel(initManager, config.getLogLevel());
                initManager.init();
                // Decode inputs combine constants with platform values; the decoded text is
                // interned and used as the log tag.
                short tagShift = (short) (ViewConfiguration.getTapTimeout() >> 16);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int tagSeed = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1791187244;
                int tagIndex = 1905077400 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                byte tagMask = (byte) (TextUtils.indexOf("", "", 0, 0) - 95);
                int tagLength = -114 - TextUtils.lastIndexOf("", '0', 0, 0);
                Object[] tagOut = new Object[1];
                decodeString(tagShift, tagSeed, tagIndex, tagMask, tagLength, tagOut);
                String tag = ((String) tagOut[0]).intern();
                StringBuilder builder = new StringBuilder();
                short messageShift = (short) TextUtils.getOffsetBefore("", 0);
                int messageSeed = ExpandableListView.getPackedPositionType(0L) + 1791187253;
                int messageIndex = 1905077460 - AndroidCharacter.getMirror('0');
                byte messageMask = (byte) (ImageFormat.getBitsPerPixel(0) + 24);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int messageLength = -112 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                Object[] messageOut = new Object[1];
                decodeString(messageShift, messageSeed, messageIndex, messageMask, messageLength, messageOut);
                // The logged message is the decoded prefix followed by the app key.
                Analytics.log(tag, builder.append(((String) messageOut[0]).intern()).append(appKey).toString());
                Installer.get(application.getApplicationContext()).install();
                boolean testMode = config.isTestMode();
                int testModeSequence = InitManager.sequenceA + 101;
                InitManager.sequenceB = testModeSequence % 128;
                if (testModeSequence % 2 == 0) {
                    initManager.setTestMode(testMode);
                    throw null;
                }
                // Test mode is stored on the manager. When it is enabled, a separately decoded tag
                // and message are reported through Analytics.report.
                initManager.setTestMode(testMode);
                if (config.isTestMode()) {
                    short testTagShift = (short) Gravity.getAbsoluteGravity(0, 0);
                    int testTagSeed = Color.green(0) + 1791187245;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int testTagIndex = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1905077399;
                    byte testTagMask = (byte) (-95 - KeyEvent.normalizeMetaState(0));
                    int testTagLength = -113 - (ViewConfiguration.getScrollBarSize() >> 8);
                    Object[] testTagOut = new Object[1];
                    decodeString(testTagShift, testTagSeed, testTagIndex, testTagMask, testTagLength, testTagOut);
                    String testTag = ((String) testTagOut[0]).intern();
                    short testMessageShift = (short) View.combineMeasuredStates(0, 0);
                    int testMessageSeed = View.resolveSizeAndState(0, 0, 0) + 1791187267;
                    int testMessageIndex = (ViewConfiguration.getTapTimeout() >> 16) + 1905077438;
                    byte testMessageMask = (byte) (-115 - TextUtils.getOffsetAfter("", 0));
                    int testMessageLength = -113 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    Object[] testMessageOut = new Object[1];
                    decodeString(testMessageShift, testMessageSeed, testMessageIndex, testMessageMask,
                            testMessageLength, testMessageOut);
                    Analytics.report(testTag, ((String) testMessageOut[0]).intern());
                }
            } catch (Throwable thrown) {
                error = thrown;
                break failed;
            }
            // Probes for an optional class; failures are ignored.
            try {
                short classShift = (short) View.resolveSizeAndState(0, 0, 0);
                int classSeed = MotionEvent.axisFromString("") + 1791187278;
                int classIndex = 1905077532 - View.resolveSize(0, 0);
                byte classMask = (byte) TextUtils.lastIndexOf("", '0', 0);
                int classLength = -113 - View.MeasureSpec.makeMeasureSpec(0, 0);
                Object[] classOut = new Object[1];
                decodeString(classShift, classSeed, classIndex, classMask, classLength, classOut);
                Class.forName(((String) classOut[0]).intern());
            } catch (Throwable ignored) {
            }
            Activity activity = this.activity;
            // Whether an activity was supplied decides three things: lifecycle attachment, the
            // Connector's boolean flag, and which context InitManager.invoke receives near the
            // end.
            Context context = activity;
            try {
                if (context != null) {
                    Lifecycle.attachActivity(activity);
                } else {
                    Lifecycle.attachApplication(application);
                }
                // The tracker is configured from config in turn: key, initialization source, COPPA
                // flag, device ID type and metadata.
                InitManager.getTracker(initManager).setKey(appKey);
                InitManager.getTracker(initManager).setInitializationSource(config.getInitializationSource());
                Tracker coppaTracker = InitManager.getTracker(initManager);
                // The COPPA flag is applied through Tracker.invoke. The tracker and flag are the
                // arguments, and the tracker's identity hash code is the last parameter.
                Tracker.invoke(new Object[]{coppaTracker, Boolean.valueOf(config.getCoppa())}, -590731420, 590731421,
                        ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, coppaTracker))
                        .intValue());
                InitManager.getTracker(initManager).setDeviceIdType(config.getDeviceIdType());
                InitManager.getTracker(initManager).setMetaData(config.getMetaData());
                Context applicationContext = application.getApplicationContext();
                int contextSequence = InitManager.sequenceB + 19;
                InitManager.sequenceA = contextSequence % 128;
                if (contextSequence % 2 != 0) {
                    initManager.context = applicationContext;
                    throw null;
                }
                initManager.context = applicationContext;
                // A new Store for the application context is passed with the manager to
                // InitManager.invoke. Later steps read it back with InitManager.getStore, so this
                // must come before the registry and preferences are built.
                Store store = (Store) InitManager.invoke(new Object[]{initManager, new Store(applicationContext)},
                        -1322048622, 1322048622, (int) System.currentTimeMillis());
                // Storage needs the app ID from the manager's settings, so settings must already
                // be loaded by init().
                Storage storage = new Storage(applicationContext, InitManager.getSettings(initManager).getAppId(),
                        "STORAGE_PASSWORD_PLACEHOLDER");
                int storageBase = InitManager.sequenceA;
                int storageSequence = storageBase + 97;
                InitManager.sequenceB = storageSequence % 128;
                int storageParity = storageSequence % 2;
                initManager.storage = storage;
                int registrySequence = storageBase + 109;
                InitManager.sequenceB = registrySequence % 128;
                if (registrySequence % 2 == 0) {
                    throw null;
                }
                // The registry is initialized with the context, current store, settings, an
                // AdvertisingIdTask bound to this owner, and the manager's handler.
                Registry registry = Registry.getInstance();
                Store currentStore = InitManager.getStore(initManager);
                Settings settings = InitManager.getSettings(initManager);
                AdvertisingIdTask advertisingIdTask = new AdvertisingIdTask();
                advertisingIdTask.owner = this;
                registry.init(applicationContext, currentStore, settings, advertisingIdTask,
                        InitManager.getHandler(initManager));
                // Preferences combine the store set above with the preferences section of the
                // settings.
                Preferences preferences = new Preferences(applicationContext, InitManager.getStore(initManager),
                        InitManager.getSettings(initManager).getPrefs());
                int preferencesBase = InitManager.sequenceB;
                int preferencesSequence = preferencesBase + 119;
                InitManager.sequenceA = preferencesSequence % 128;
                int preferencesParity = preferencesSequence % 2;
                initManager.preferences = preferences;
                int userAgentSequence = preferencesBase + 75;
                InitManager.sequenceA = userAgentSequence % 128;
                int userAgentParity = userAgentSequence % 2;
                // The user agent is computed once and shared by ConfigTask, Connector and the new
                // EventQueue.
                String userAgent = DeviceUtils.getUserAgent(applicationContext);
                Registry configRegistry = Registry.getInstance();
                ConfigTask configTask = new ConfigTask();
                configTask.owner = this;
                configTask.userAgent = userAgent;
                // ConfigTask is registered with its owner and user agent set, so it can reach the
                // manager and send requests.
                configRegistry.register(configTask);
                Registry.getInstance().register(InitManager.getEventQueue(initManager));
                int bindSequence = InitManager.sequenceB + 37;
                InitManager.sequenceA = bindSequence % 128;
                if (bindSequence % 2 != 0) {
                    initManager.bindContext(applicationContext);
                    throw null;
                }
                initManager.bindContext(applicationContext);
                int connectorSequence = InitManager.sequenceB + 25;
                InitManager.sequenceA = connectorSequence % 128;
                if (connectorSequence % 2 != 0) {
                    int trap = 47 / 0;
                }
                Connector connector;
                // Connector gets the tracker, settings, whether an activity was given, the user
                // agent, and a callback that hands each event to TaskExecutor.
                connector = new Connector(applicationContext, InitManager.getTracker(initManager),
                        InitManager.getSettings(initManager), context != null, userAgent,
                        new EventCallback() {

                            @Override
                            public void onEvent(final String event) {
                                // Here this is the anonymous EventCallback, not the InitOwner, and
                                // it is passed to SendEventTask along with the event.
                                TaskExecutor.execute(new SendEventTask(this, event));
                            }
                        });
                // The connector goes through InitManager.invoke with the manager. Later calls to
                // getConnector read it back, so this step must precede the user ID, debug and
                // lifecycle steps.
                Connector registeredConnector = (Connector) InitManager.invoke(new Object[]{initManager, connector},
                        1505992447, -1505992441, (int) System.currentTimeMillis());
                // Without a configured user ID, the tracker is invoked first, and the user ID is
                // then taken from the connector through Connector.invoke.
                if (!config.isUserIdSet()) {
                    Tracker userTracker = InitManager.getTracker(initManager);
                    Tracker.invoke(new Object[]{userTracker}, -1846721475, 1846721475,
                            ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, userTracker))
                            .intValue());
                    Connector userConnector = InitManager.getConnector(initManager);
                    userId = (String) Connector.invoke(new Object[]{userConnector}, 1134284982, -1134284982,
                            ((Integer) System.class.getMethod("identityHashCode", Object.class)
                            .invoke(null, userConnector)).intValue());
                }
                // The JSON event listener is attached only in debug mode; the lifecycle listener
                // below is always attached.
                if (initManager.isDebug()) {
                    Connector debugConnector = InitManager.getConnector(initManager);
                    OwnerEventListener eventListener = new OwnerEventListener();
                    eventListener.owner = this;
                    debugConnector.addEventListener(eventListener);
                }
                Connector lifecycleConnector = InitManager.getConnector(initManager);
                ActivityListener activityListener = new ActivityListener();
                activityListener.owner = this;
                lifecycleConnector.addLifecycleListener(activityListener);
                Session session = new Session(new DeviceInfo());
                // The new EventQueue wraps the previous queue with the connector, user agent, a
                // new Session and an InitListener for this owner, and replaces it on the manager.
                InitManager.setEventQueue(initManager, new EventQueue(InitManager.getEventQueue(initManager),
                        InitManager.getConnector(initManager), userAgent, session, new InitListener(this)));
                // The config handler's listener is set first. The ErrorHandler is then built on
                // that same handler and installed on the manager.
                InitManager.getConfigHandler(initManager).setListener(new ConfigListener(this));
                InitManager.setErrorHandler(initManager, new ErrorHandler(InitManager.getConfigHandler(initManager)));
                // A Receiver built on the connector is passed with the manager through
                // InitManager.invoke.
                Receiver receiver = (Receiver) InitManager.invoke(
                        new Object[]{initManager, new Receiver(InitManager.getConnector(initManager))}, 1425884824,
                        -1425884820, (int) System.currentTimeMillis());
                short tagShift = (short) View.combineMeasuredStates(0, 0);
                int tagSeed = View.MeasureSpec.getMode(0) + 1791187245;
                float pointLength = PointF.length(0.0F, 0.0F);
                int tagIndex = 1905077400 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                byte tagMask = (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) - 95);
                int tagLength = -114 - TextUtils.lastIndexOf("", '0');
                Object[] tagOut = new Object[1];
                decodeString(tagShift, tagSeed, tagIndex, tagMask, tagLength, tagOut);
                String tag = ((String) tagOut[0]).intern();
                StringBuilder builder = new StringBuilder();
                short prefixShift = (short) TextUtils.getOffsetBefore("", 0);
                int prefixSeed = View.combineMeasuredStates(0, 0) + 1791187253;
                int prefixIndex = 1905077552 - Color.green(0);
                float prefixPointLength = PointF.length(0.0F, 0.0F);
                byte prefixMask = (byte) (93 - (prefixPointLength > 0.0F ? 1 : prefixPointLength == 0.0F ? 0 : -1));
                int prefixLength = -114 - ExpandableListView.getPackedPositionChild(0L);
                Object[] prefixOut = new Object[1];
                decodeString(prefixShift, prefixSeed, prefixIndex, prefixMask, prefixLength, prefixOut);
                // Logs the decoded prefix followed by the settings' app ID key through
                // Analytics.invoke under the decoded tag.
                Analytics.invoke(new Object[]{tag,
                        builder.append(((String) prefixOut[0]).intern())
                        .append(InitManager.getSettings(initManager).getAppIdKey()).toString()},
                        -211567472, 211567474, (int) System.currentTimeMillis());
                // Passes the activity when one was given, else the application context, together
                // with the final user ID.
                InitManager.invoke(new Object[]{initManager, context == null ? applicationContext : context, userId},
                        -1178306764, 1178306769, (int) System.currentTimeMillis());
                InitManager.attachContext(initManager, applicationContext);
                InitManager.invoke(new Object[]{initManager}, -1285516733, 1285516735,
                        (int) System.currentTimeMillis());
                // Start is the last step and is reached only when every earlier step of this stage
                // succeeded.
                InitManager.start(initManager);
                return;
            } catch (Throwable thrown) {
                error = thrown;
            }
        }
        // Error path: decodes a message and a tag, reports the throwable with three fixed flags,
        // then signals EXCEPTION_ON_INIT with the same message. A failing decodeString call here
        // is not caught and leaves run().
        short errorShift = (short) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int errorSeed = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 1791187248;
        int errorIndex = 1905077585 - View.MeasureSpec.getMode(0);
        byte errorMask = (byte) (-6 - (ViewConfiguration.getTouchSlop() >> 8));
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int errorLength = -112 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        Object[] errorOut = new Object[1];
        decodeString(errorShift, errorSeed, errorIndex, errorMask, errorLength, errorOut);
        String errorMessage = ((String) errorOut[0]).intern();
        short tagShift = (short) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        int tagSeed = 1791187245 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        int tagIndex = Drawable.resolveOpacity(0, 0) + 1905077400;
        byte tagMask = (byte) (-95 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
        int tagLength = TextUtils.indexOf("", "", 0) - 113;
        Object[] tagOut = new Object[1];
        decodeString(tagShift, tagSeed, tagIndex, tagMask, tagLength, tagOut);
        ErrorReporter.report(((String) tagOut[0]).intern(), errorMessage, error, true, false, true);
        InitManager.reportInitError(initManager, ISAdQualityInitError.EXCEPTION_ON_INIT, errorMessage);
    }

    /**
     * The cast to T is unchecked and erased, so any throwable is rethrown without a throws clause.
     * The declared return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
