package app.core;

import android.content.Context;

import javax.annotation.CheckReturnValue;

/**
 * Provides global access to a shared context.
 */
@CheckReturnValue
public final class ContextHolder
{
    public static Context appContext;
}
