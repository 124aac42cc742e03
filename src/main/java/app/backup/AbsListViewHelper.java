/*
 * Looks up three non-public selection methods of AbsListView and AdapterView once, when the class
 * loads, and makes them callable through reflection. Callers should check reflectionReady before
 * they invoke any of the stored Method objects.
 */
package app.backup;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

/**
 * 通过反射访问列表控件的隐藏选择方法
 */
public abstract class AbsListViewHelper {
    public static Method positionSelectorMethod;
    public static Method setNextSelectedPositionIntMethod;
    /**
     * This is set to true only after all three lookups and setAccessible calls have succeeded.
     */
    public static boolean reflectionReady;
    public static Method setSelectedPositionIntMethod;

    static {
        try {
            Class[] parameterTypes = {Integer.TYPE, View.class, Boolean.TYPE, Float.TYPE, Float.TYPE};
            Class[] parameterTypes2 = {Integer.TYPE};
            positionSelectorMethod = AbsListView.class.getDeclaredMethod("positionSelector", parameterTypes);
            positionSelectorMethod.setAccessible(true);
            setSelectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", parameterTypes2);
            setSelectedPositionIntMethod.setAccessible(true);
            setNextSelectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", parameterTypes2);
            setNextSelectedPositionIntMethod.setAccessible(true);
            reflectionReady = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }
}
