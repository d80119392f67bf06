// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a table row that saves and deletes itself.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {
    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getInstanceAdapter(getClass());
    }

    /** An update when the row exists, else an insert that writes the new id back. */
    public boolean save() {
        return adapter().getModelSaver().save(this);
    }

    /** Whether a row was deleted. */
    public boolean delete() {
        return adapter().getModelSaver().delete(this);
    }
}
