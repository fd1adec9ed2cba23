package main.opalyer.rbrs.utils;

import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * Reads private fields by reflection.
 */
public class ReflectUtil {

    /**
     * The value of the field varName (e.g. "mTextPaint") of textView, looked up in its class and
     * superclasses; null if there is none or it cannot be read.
     */
    public static Object getTextPaint(TextView textView, String varName) {
        for (Class<?> c = textView.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(varName);
                field.setAccessible(true);
                return field.get(textView);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
