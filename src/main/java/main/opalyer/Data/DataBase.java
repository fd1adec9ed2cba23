package main.opalyer.Data;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import main.opalyer.Root.OrgLog.OLog;

/**
 * Base of the Gson beans. Gson leaves a field null when its key is missing from the JSON, so
 * callers run check() after parsing: it turns null String fields into "" and null list fields into
 * empty lists, and runs check() on every nested bean, also inside lists.
 */
public class DataBase {

    private static final String TAG = "DataBase";

    /**
     * Fills null String and List fields of this bean and its nested beans.
     */
    public void check() {
        for (Field field : getFields()) {
            try {
                Object value = field.get(this);
                Class<?> type = field.getType();
                if (value == null) {
                    if (type == String.class) {
                        field.set(this, "");
                    } else if (List.class.isAssignableFrom(type) && type.isAssignableFrom(ArrayList.class)) {
                        field.set(this, new ArrayList<>());
                    }
                } else if (value instanceof DataBase) {
                    ((DataBase) value).check();
                } else if (value instanceof List) {
                    for (Object item : (List<?>) value) {
                        if (item instanceof DataBase) {
                            ((DataBase) item).check();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs every field with its value.
     */
    protected void displayAll() {
        for (Field field : getFields()) {
            try {
                OLog.d(TAG, getClass().getSimpleName() + "." + field.getName() + " = " + field.get(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs String.replaceAll(regex, replacement) on every non-null String field.
     */
    public void replaceAll(String regex, String replacement) {
        for (Field field : getFields()) {
            try {
                if (field.getType() == String.class) {
                    String value = (String) field.get(this);
                    if (value != null) {
                        field.set(this, value.replaceAll(regex, replacement));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The instance fields declared by this class and its superclasses below DataBase. Static and
     * compiler-made fields (such as the outer-instance reference of an inner class) are left out.
     */
    private List<Field> getFields() {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = getClass(); c != null && c != DataBase.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
