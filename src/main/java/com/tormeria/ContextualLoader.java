/*
 * Subclass of BaseContextLoader that only forwards context, configuration and name to the parent
 * constructor.
 */
package com.tormeria;

import android.content.Context;

/**
 * 上下文加载器
 *
 */
public class ContextualLoader extends BaseContextLoader {

    public ContextualLoader(Context context, LoaderConfiguration configuration, String name) {
        super(context, configuration, name);
    }
}
