/*
 * Holds one shared instance, created eagerly. dispatch calls the listener synchronously on the
 * caller's thread, so a null listener throws NullPointerException.
 */
package com.MeltaRex.XinhXinhBaBau.common;

/**
 * The one place the screens' buttons hand their navigation to; it runs the action at once.
 */
public class ActionDispatcher {

    private static final ActionDispatcher INSTANCE = new ActionDispatcher();

    public interface ActionListener {
        void onAction();
    }

    public static ActionDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(ActionListener listener) {
        listener.onAction();
    }
}
