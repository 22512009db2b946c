package com.ironsource.adqualitysdk.sdk.tasks;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

/**
 * Empties the registry and disposes every registered session
 */
public final class FlushPendingTask extends BaseTask {
    public final TaskRegistry registry;

    /**
     * Create flush task
     *
     * @param registry Task registry
     */
    public FlushPendingTask(final TaskRegistry registry) {
        this.registry = registry;
    }

    /**
     * Collect all active sessions and dispose them
     */
    @Override
    public final void run() throws IllegalAccessException,
            NoSuchMethodException,
            InvocationTargetException {
        final ArrayList<SessionObject> sessions = new ArrayList<>(TaskRegistry.getTasks(this.registry).values());
        TaskRegistry.getTasks(this.registry).clear();

        for (final SessionObject session : sessions) {
            SessionObject.dispose(new Object[]{session}, 495590686, -495590684,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, session)).intValue());
        }
    }
}
