// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: loads the generated
// database holder, opens each database over android.database.sqlite and hands out the table adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {
    private static DatabaseHolder holder;
    private static Context context;

    private FlowManager() {
    }

    /** May be called again: a new context reopens the databases in it. */
    public static synchronized void init(FlowConfig config) {
        if (holder != null && context == config.context) {
            return;
        }
        try {
            holder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No GeneratedDatabaseHolder", e);
        }
        context = config.context;
        for (DatabaseDefinition definition : holder.databaseDefinitions) {
            definition.open(context);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> modelClass) {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        ModelAdapter<T> adapter = (ModelAdapter<T>) holder.modelAdapters.get(modelClass);
        if (adapter == null) {
            throw new IllegalArgumentException("No table for " + modelClass);
        }
        return adapter;
    }
}
