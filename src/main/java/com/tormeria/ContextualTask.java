/*
 * Passes its context, shader definition and string straight to BaseTask, adding nothing.
 */
package com.tormeria;

import android.content.Context;

public class ContextualTask extends BaseTask {

    public ContextualTask(Context context, ShaderDefinition shaderDefinition, String str) {
        super(context, shaderDefinition, str);
    }
}
