package app.settings.presenter;

import java.util.List;

import rx.functions.Func1;

/**
 * Returns the emitted list unchanged so it can be flattened into its items.
 */
public final class ListIdentityFunc implements Func1 {
    /**
     * Single shared instance; the private constructor keeps it the only one, which is fine since
     * the function holds no state.
     */
    public static final ListIdentityFunc INSTANCE = new ListIdentityFunc();
    private ListIdentityFunc() {}
    @Override
    public final Object call(Object o) {
        List list = (List) o;
        return list;
    }
}
